/*
 * Runnable for a PlaceBookingCoordinatorImpl that opens the coupons screen from the offer graph
 * for classId 0 and navigates up for any other value.
 */
package app.booking.navigation;

import androidx.navigation.NavController;

import com.vip.taxi.booking.R;
import kotlin.jvm.internal.Intrinsics;

public final class CouponsTask implements Runnable {
    public final int classId;
    public final PlaceBookingCoordinatorImpl target;

    public CouponsTask(PlaceBookingCoordinatorImpl placeBookingCoordinatorImpl, int i) {
        this.classId = i;
        this.target = placeBookingCoordinatorImpl;
    }

    @Override
    public final void run() {
        // Both branches read the NavController when run executes, not at construction, so the task
        // uses whichever controller the coordinator exposes at that moment and skips when it is
        // null.
        switch (this.classId) {
            case 0:
                PlaceBookingCoordinatorImpl placeBookingCoordinatorImpl = this.target;
                Intrinsics.checkNotNullParameter(placeBookingCoordinatorImpl, "this$0");
                NavController navController = placeBookingCoordinatorImpl.getNavController();
                if (navController != null) {
                    // No arguments or navigation options are passed.
                    navController.navigate(R.id.nav_graph_offer_action_coupons, null, null);
                    return;
                }
                return;
            default:
                PlaceBookingCoordinatorImpl placeBookingCoordinatorImpl2 = this.target;
                Intrinsics.checkNotNullParameter(placeBookingCoordinatorImpl2, "this$0");
                NavController navController2 = placeBookingCoordinatorImpl2.getNavController();
                if (navController2 != null) {
                    navController2.navigateUp();
                    return;
                }
                return;
        }
    }
}
