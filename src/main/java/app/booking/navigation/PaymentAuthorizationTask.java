/*
 * Runnable on a PlaceBookingCoordinatorImpl that navigates up for classId 0 and opens the payment
 * authorization confirmation screen in ride tracking for any other value.
 */
package app.booking.navigation;

import androidx.navigation.NavController;

import com.vip.taxi.booking.R;
import kotlin.jvm.internal.Intrinsics;

public final class PaymentAuthorizationTask implements Runnable {
    public final int classId;
    public final PlaceBookingCoordinatorImpl target;

    public PaymentAuthorizationTask(PlaceBookingCoordinatorImpl placeBookingCoordinatorImpl, int i) {
        this.classId = i;
        this.target = placeBookingCoordinatorImpl;
    }

    @Override
    public final void run() {
        // Only 0 is matched explicitly; every other id takes the default branch.
        switch (this.classId) {
            case 0:
                PlaceBookingCoordinatorImpl placeBookingCoordinatorImpl = this.target;
                Intrinsics.checkNotNullParameter(placeBookingCoordinatorImpl, "this$0");
                // A coordinator with no NavController turns the branch into a no-op.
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
                    // Navigates with no arguments and no options.
                    navController2.navigate(R.id.nav_graph_ride_tracking_action_payment_authorization_confirmation, null, null);
                    return;
                }
                return;
        }
    }
}
