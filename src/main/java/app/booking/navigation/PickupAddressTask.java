/*
 * Runnable on a PlaceBookingCoordinatorImpl that pops back to the pickup address destination for
 * classId 0 and navigates up for any other value.
 */
package app.booking.navigation;

import androidx.navigation.NavController;

import com.vip.taxi.booking.R;
import kotlin.jvm.internal.Intrinsics;

public final class PickupAddressTask implements Runnable {
    public final int classId;
    public final PlaceBookingCoordinatorImpl target;

    public PickupAddressTask(PlaceBookingCoordinatorImpl placeBookingCoordinatorImpl, int i) {
        this.classId = i;
        this.target = placeBookingCoordinatorImpl;
    }

    @Override
    public final void run() {
        switch (this.classId) {
            case 0:
                PlaceBookingCoordinatorImpl placeBookingCoordinatorImpl = this.target;
                Intrinsics.checkNotNullParameter(placeBookingCoordinatorImpl, "this$0");
                NavController navController = placeBookingCoordinatorImpl.getNavController();
                if (navController != null) {
                    // Pops the entries above the pickup address destination, leaving it on top; if
                    // it is not on the back stack, nothing is popped.
                    navController.popBackStack(R.id.nav_graph_booking_pickup_address, false);
                    return;
                }
                return;
            default:
                PlaceBookingCoordinatorImpl placeBookingCoordinatorImpl2 = this.target;
                Intrinsics.checkNotNullParameter(placeBookingCoordinatorImpl2, "this$0");
                // As in case 0, a null controller makes the task a no-op.
                NavController navController2 = placeBookingCoordinatorImpl2.getNavController();
                if (navController2 != null) {
                    navController2.navigateUp();
                    return;
                }
                return;
        }
    }
}
