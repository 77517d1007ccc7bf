/*
 * Runnable that dispatches on classId to one of three coordinators: 0 and 1 navigate up on a
 * PlaceBookingCoordinatorImpl and a PlaceDeliveryCoordinatorImpl respectively, and any other value
 * opens the custom cancellation reason screen from waiting confirmation on an
 * ElnoViaCoordinatorImpl. The target's runtime type must match the id because run casts it
 * directly.
 */
package app.booking.navigation;

import androidx.navigation.NavController;

import com.vip.taxi.booking.R;

import app.booking4.PlaceDeliveryCoordinatorImpl;
import kotlin.jvm.internal.Intrinsics;
import elnovia.navigation.ElnoViaCoordinatorImpl;

public final class NavigateUpTask implements Runnable {
    public final int classId;
    /**
     * Typed as Object so that all three coordinator types are accepted.
     */
    public final Object target;

    public NavigateUpTask(Object obj, int i) {
        this.classId = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.classId) {
            case 0:
                PlaceBookingCoordinatorImpl placeBookingCoordinatorImpl = (PlaceBookingCoordinatorImpl) this.target;
                Intrinsics.checkNotNullParameter(placeBookingCoordinatorImpl, "this$0");
                // Each branch checks the target for null first, then skips quietly when there is
                // no controller.
                NavController navController2 = placeBookingCoordinatorImpl.getNavController();
                if (navController2 != null) {
                    navController2.navigateUp();
                    return;
                }
                return;
            case 1:
                PlaceDeliveryCoordinatorImpl placeDeliveryCoordinatorImpl = (PlaceDeliveryCoordinatorImpl) this.target;
                Intrinsics.checkNotNullParameter(placeDeliveryCoordinatorImpl, "this$0");
                NavController navController3 = placeDeliveryCoordinatorImpl.getNavController();
                if (navController3 != null) {
                    navController3.navigateUp();
                    return;
                }
                return;
            default:
                ElnoViaCoordinatorImpl elnoViaCoordinatorImpl = (ElnoViaCoordinatorImpl) this.target;
                Intrinsics.checkNotNullParameter(elnoViaCoordinatorImpl, "this$0");
                NavController bookingNavHost = elnoViaCoordinatorImpl.getBookingNavHost();
                if (bookingNavHost != null) {
                    // This branch navigates forward rather than up, using the booking nav host
                    // with no arguments or options.
                    bookingNavHost.navigate(R.id.nav_graph_waiting_confirmation_action_custom_cancellation_reason, null, null);
                    return;
                }
                return;
        }
    }
}
