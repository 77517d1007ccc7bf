/*
 * Runnable that sends a PlaceBookingCoordinatorImpl's NavController to one of two destinations by
 * classId: 0 opens the date editor of the pre-booking confirmation, and any other value opens the
 * waiting-confirmation screen of ride tracking.
 */
package app.booking.navigation;

import androidx.navigation.NavController;

import com.vip.taxi.booking.R;
import kotlin.jvm.internal.Intrinsics;

public final class EditPreBookingDateTask implements Runnable {
    public final int classId;
    public final PlaceBookingCoordinatorImpl target;

    public EditPreBookingDateTask(PlaceBookingCoordinatorImpl placeBookingCoordinatorImpl, int i) {
        this.classId = i;
        this.target = placeBookingCoordinatorImpl;
    }

    @Override
    public final void run() {
        // Only 0 is matched; every other id, including negatives, takes the default branch.
        switch (this.classId) {
            case 0:
                PlaceBookingCoordinatorImpl placeBookingCoordinatorImpl = this.target;
                Intrinsics.checkNotNullParameter(placeBookingCoordinatorImpl, "this$0");
                // A coordinator without a NavController makes the branch return without
                // navigating.
                NavController navController = placeBookingCoordinatorImpl.getNavController();
                if (navController != null) {
                    navController.navigate(R.id.nav_graph_booking_action_edit_pre_booking_confirmation_date, null, null);
                    return;
                }
                return;
            default:
                PlaceBookingCoordinatorImpl placeBookingCoordinatorImpl2 = this.target;
                Intrinsics.checkNotNullParameter(placeBookingCoordinatorImpl2, "this$0");
                NavController navController2 = placeBookingCoordinatorImpl2.getNavController();
                if (navController2 != null) {
                    // No arguments or navigation options are passed to the destination.
                    navController2.navigate(R.id.nav_graph_ride_tracking_action_waiting_confirmation, null, null);
                    return;
                }
                return;
        }
    }
}
