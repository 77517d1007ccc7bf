/*
 * Runnable that navigates the PlaceBookingCoordinatorImpl's NavController to one of two
 * destinations chosen by classId: 0 opens the flight tracker, and any other value opens the driver
 * details screen in ride tracking.
 */
package app.booking.navigation;

import androidx.navigation.NavController;

import com.vip.taxi.booking.R;
import kotlin.jvm.internal.Intrinsics;

public final class CaltaRixTask implements Runnable {
    public final int classId;
    public final PlaceBookingCoordinatorImpl target;

    public CaltaRixTask(PlaceBookingCoordinatorImpl placeBookingCoordinatorImpl, int i) {
        this.classId = i;
        this.target = placeBookingCoordinatorImpl;
    }

    @Override
    public final void run() {
        switch (this.classId) {
            case 0:
                PlaceBookingCoordinatorImpl placeBookingCoordinatorImpl = this.target;
                Intrinsics.checkNotNullParameter(placeBookingCoordinatorImpl, "this$0");
                // getNavController may return null, in which case the branch ends without
                // navigating.
                NavController navController = placeBookingCoordinatorImpl.getNavController();
                if (navController != null) {
                    navController.navigate(R.id.nav_graph_booking_action_flight_tracker, null, null);
                    return;
                }
                return;
            default:
                PlaceBookingCoordinatorImpl placeBookingCoordinatorImpl2 = this.target;
                Intrinsics.checkNotNullParameter(placeBookingCoordinatorImpl2, "this$0");
                NavController navController2 = placeBookingCoordinatorImpl2.getNavController();
                if (navController2 != null) {
                    // This is the same driver details action that DriverDetailsTask case 1 uses on
                    // the delivery coordinator.
                    navController2.navigate(R.id.nav_graph_ride_tracking_action_driver_details, null, null);
                    return;
                }
                return;
        }
    }
}
