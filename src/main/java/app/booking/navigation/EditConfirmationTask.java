/*
 * Runnable on a PlaceBookingCoordinatorImpl that navigates up for classId 0 and opens the editable
 * pre-booking confirmation screen for any other value.
 */
package app.booking.navigation;

import androidx.navigation.NavController;

import com.vip.taxi.booking.R;
import kotlin.jvm.internal.Intrinsics;

public final class EditConfirmationTask implements Runnable {
    public final int classId;
    /**
     * The coordinator whose NavController is driven; it must not be null when run executes, or the
     * Kotlin parameter check throws.
     */
    public final PlaceBookingCoordinatorImpl target;

    public EditConfirmationTask(PlaceBookingCoordinatorImpl placeBookingCoordinatorImpl, int i) {
        this.classId = i;
        this.target = placeBookingCoordinatorImpl;
    }

    @Override
    public final void run() {
        switch (this.classId) {
            case 0:
                PlaceBookingCoordinatorImpl placeBookingCoordinatorImpl = this.target;
                Intrinsics.checkNotNullParameter(placeBookingCoordinatorImpl, "this$0");
                // The controller is fetched when run executes, and a null result ends the branch
                // without navigating.
                NavController navController = placeBookingCoordinatorImpl.getNavController();
                if (navController != null) {
                    navController.navigateUp();
                    return;
                }
                return;
            default:
                PlaceBookingCoordinatorImpl placeBookingCoordinatorImpl2 = this.target;
                Intrinsics.checkNotNullParameter(placeBookingCoordinatorImpl2, "this$0");
                NavController navController2 = placeBookingCoordinatorImpl2.getNavController();
                if (navController2 != null) {
                    // Called with no arguments and no navigation options.
                    navController2.navigate(R.id.nav_graph_booking_action_edit_pre_booking_confirmation, null, null);
                    return;
                }
                return;
        }
    }
}
