/*
 * Runnable on a PlaceBookingCoordinatorImpl with three classId branches: 0 pops back to the pickup
 * address destination, 1 navigates up, and any other value opens the pickup address search from
 * pre-booking confirmation.
 */
package app.booking.navigation;

import androidx.navigation.NavController;

import com.vip.taxi.booking.R;
import kotlin.jvm.internal.Intrinsics;

public final class PickupAddressPopTask implements Runnable {
    public final int classId;
    public final PlaceBookingCoordinatorImpl target;

    public PickupAddressPopTask(PlaceBookingCoordinatorImpl placeBookingCoordinatorImpl, int i) {
        this.classId = i;
        this.target = placeBookingCoordinatorImpl;
    }

    @Override
    public final void run() {
        switch (this.classId) {
            case 0:
                PlaceBookingCoordinatorImpl placeBookingCoordinatorImpl = this.target;
                Intrinsics.checkNotNullParameter(placeBookingCoordinatorImpl, "this$0");
                // Each branch reads the controller when run executes and skips when it is null.
                NavController navController = placeBookingCoordinatorImpl.getNavController();
                if (navController != null) {
                    // Removes every entry above the pickup address destination and keeps that
                    // destination, because inclusive is false. If it is not on the back stack,
                    // nothing is popped; the boolean result is ignored.
                    navController.popBackStack(R.id.nav_graph_booking_pickup_address, false);
                    return;
                }
                return;
            case 1:
                PlaceBookingCoordinatorImpl placeBookingCoordinatorImpl2 = this.target;
                Intrinsics.checkNotNullParameter(placeBookingCoordinatorImpl2, "this$0");
                NavController navController2 = placeBookingCoordinatorImpl2.getNavController();
                if (navController2 != null) {
                    navController2.navigateUp();
                    return;
                }
                return;
            default:
                PlaceBookingCoordinatorImpl placeBookingCoordinatorImpl3 = this.target;
                Intrinsics.checkNotNullParameter(placeBookingCoordinatorImpl3, "this$0");
                NavController navController3 = placeBookingCoordinatorImpl3.getNavController();
                if (navController3 != null) {
                    // No arguments or navigation options are passed.
                    navController3.navigate(R.id.nav_graph_booking_action_search_prebooking_confirmation_pickup_address, null, null);
                    return;
                }
                return;
        }
    }
}
