/*
 * Runnable that, depending on classId, sends the PlaceBookingCoordinatorImpl's NavController to
 * one of two pre-booking confirmation destinations; 0 picks the flight tracker variant, and any
 * other value picks the plain confirmation.
 */
package app.booking.navigation;

import androidx.navigation.NavController;

import com.vip.taxi.booking.R;
import kotlin.jvm.internal.Intrinsics;

public final class CaltaRixConfirmationTask implements Runnable {
    public final int classId;
    public final PlaceBookingCoordinatorImpl target;

    public CaltaRixConfirmationTask(PlaceBookingCoordinatorImpl placeBookingCoordinatorImpl, int i) {
        this.classId = i;
        this.target = placeBookingCoordinatorImpl;
    }

    @Override
    public final void run() {
        // The target is checked for null before the controller is read, so a null target throws
        // rather than being skipped.
        switch (this.classId) {
            case 0:
                PlaceBookingCoordinatorImpl placeBookingCoordinatorImpl = this.target;
                Intrinsics.checkNotNullParameter(placeBookingCoordinatorImpl, "this$0");
                NavController navController = placeBookingCoordinatorImpl.getNavController();
                if (navController != null) {
                    // Without a NavController the branch returns without navigating; no arguments
                    // or options are passed.
                    navController.navigate(R.id.nav_graph_booking_action_edit_pre_booking_confirmation_flight_tracker, null, null);
                    return;
                }
                return;
            default:
                PlaceBookingCoordinatorImpl placeBookingCoordinatorImpl2 = this.target;
                Intrinsics.checkNotNullParameter(placeBookingCoordinatorImpl2, "this$0");
                NavController navController2 = placeBookingCoordinatorImpl2.getNavController();
                if (navController2 != null) {
                    // Same pattern as case 0: it skips when the controller is null and passes no
                    // arguments or options.
                    navController2.navigate(R.id.nav_graph_booking_action_pre_booking_confirmation, null, null);
                    return;
                }
                return;
        }
    }
}
