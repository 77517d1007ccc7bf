/*
 * Runnable on a PlaceBookingCoordinatorImpl that opens the store rating dialog for classId 0 and
 * the booking date screen for any other value.
 */
package app.booking.navigation;

import androidx.navigation.NavController;

import com.vip.taxi.booking.R;
import kotlin.jvm.internal.Intrinsics;

public final class RatingDialogTask implements Runnable {
    public final int classId;
    public final PlaceBookingCoordinatorImpl target;

    public RatingDialogTask(PlaceBookingCoordinatorImpl placeBookingCoordinatorImpl, int i) {
        this.classId = i;
        this.target = placeBookingCoordinatorImpl;
    }

    @Override
    public final void run() {
        // Only 0 is matched; every other id takes the date branch.
        switch (this.classId) {
            case 0:
                PlaceBookingCoordinatorImpl placeBookingCoordinatorImpl = this.target;
                Intrinsics.checkNotNullParameter(placeBookingCoordinatorImpl, "this$0");
                // The controller is read when run executes; if it is null, the branch returns
                // without navigating.
                NavController navController = placeBookingCoordinatorImpl.getNavController();
                if (navController != null) {
                    // No arguments or navigation options are passed.
                    navController.navigate(R.id.nav_graph_booking_action_play_store_rating_dialog_fragment, null, null);
                    return;
                }
                return;
            default:
                PlaceBookingCoordinatorImpl placeBookingCoordinatorImpl2 = this.target;
                Intrinsics.checkNotNullParameter(placeBookingCoordinatorImpl2, "this$0");
                NavController navController2 = placeBookingCoordinatorImpl2.getNavController();
                if (navController2 != null) {
                    navController2.navigate(R.id.nav_graph_booking_action_date, null, null);
                    return;
                }
                return;
        }
    }
}
