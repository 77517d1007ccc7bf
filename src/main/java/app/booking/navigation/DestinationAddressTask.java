/*
 * Runnable on a PlaceBookingCoordinatorImpl that opens the destination address search from
 * pre-booking confirmation for classId 0 and navigates up for any other value.
 */
package app.booking.navigation;

import androidx.navigation.NavController;

import com.vip.taxi.booking.R;
import kotlin.jvm.internal.Intrinsics;

public final class DestinationAddressTask implements Runnable {
    /**
     * Chooses the branch: 0 navigates forward, and every other value navigates back.
     */
    public final int classId;
    public final PlaceBookingCoordinatorImpl target;

    public DestinationAddressTask(PlaceBookingCoordinatorImpl placeBookingCoordinatorImpl, int i) {
        this.classId = i;
        this.target = placeBookingCoordinatorImpl;
    }

    @Override
    public final void run() {
        switch (this.classId) {
            case 0:
                PlaceBookingCoordinatorImpl placeBookingCoordinatorImpl = this.target;
                Intrinsics.checkNotNullParameter(placeBookingCoordinatorImpl, "this$0");
                // A null controller is skipped without error; a null target is not, because the
                // Kotlin parameter check throws first.
                NavController navController = placeBookingCoordinatorImpl.getNavController();
                if (navController != null) {
                    navController.navigate(R.id.nav_graph_booking_action_search_prebooking_confirmation_destination_address, null, null);
                    return;
                }
                return;
            default:
                PlaceBookingCoordinatorImpl placeBookingCoordinatorImpl2 = this.target;
                Intrinsics.checkNotNullParameter(placeBookingCoordinatorImpl2, "this$0");
                NavController navController2 = placeBookingCoordinatorImpl2.getNavController();
                if (navController2 != null) {
                    // Returns to the parent destination; the boolean result is ignored.
                    navController2.navigateUp();
                    return;
                }
                return;
        }
    }
}
