/*
 * Runnable that navigates up in a PlaceBookingCoordinatorImpl's NavController. All three classId
 * branches (0, 1 and any other value) run the same steps, so the id does not change the result.
 */
package app.booking.navigation;

import androidx.navigation.NavController;

import kotlin.jvm.internal.Intrinsics;

public final class CloseScreenTask implements Runnable {
    /**
     * Kept to pick a branch in run; any int is accepted, and values other than 0 and 1 take the
     * default branch.
     */
    public final int classId;
    public final PlaceBookingCoordinatorImpl target;

    public CloseScreenTask(PlaceBookingCoordinatorImpl placeBookingCoordinatorImpl, int i) {
        this.classId = i;
        this.target = placeBookingCoordinatorImpl;
    }

    @Override
    public final void run() {
        // Each branch fails on a null target through the Kotlin null check, but returns quietly
        // when the coordinator has no NavController.
        switch (this.classId) {
            case 0:
                PlaceBookingCoordinatorImpl placeBookingCoordinatorImpl = this.target;
                Intrinsics.checkNotNullParameter(placeBookingCoordinatorImpl, "this$0");
                NavController navController = placeBookingCoordinatorImpl.getNavController();
                if (navController != null) {
                    // navigateUp returns a boolean that is ignored here.
                    navController.navigateUp();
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
                    navController3.navigateUp();
                    return;
                }
                return;
        }
    }
}
