/*
 * Runnable that performs one of two back actions on a PlaceBookingCoordinatorImpl, chosen by the
 * classId given at construction: 0 forwards a back press to the activity, and any other value
 * navigates up in the coordinator's NavController.
 */
package app.booking.navigation;

import androidx.activity.ComponentActivity;
import androidx.navigation.NavController;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityBackPressTask implements Runnable {
    /**
     * Selects the branch in run; only 0 is special, and every other value takes the default
     * branch.
     */
    public final int classId;
    public final PlaceBookingCoordinatorImpl target;

    public ActivityBackPressTask(PlaceBookingCoordinatorImpl placeBookingCoordinatorImpl, int i) {
        this.classId = i;
        this.target = placeBookingCoordinatorImpl;
    }

    @Override
    public final void run() {
        switch (this.classId) {
            case 0:
                PlaceBookingCoordinatorImpl placeBookingCoordinatorImpl = this.target;
                Intrinsics.checkNotNullParameter(placeBookingCoordinatorImpl, "this$0");
                // The activity provider may return null, in which case nothing happens.
                ComponentActivity activity = placeBookingCoordinatorImpl.activityProvider.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                    return;
                }
                return;
            default:
                PlaceBookingCoordinatorImpl placeBookingCoordinatorImpl2 = this.target;
                Intrinsics.checkNotNullParameter(placeBookingCoordinatorImpl2, "this$0");
                // A null controller makes the task a no-op.
                NavController navController = placeBookingCoordinatorImpl2.getNavController();
                if (navController != null) {
                    navController.navigateUp();
                    return;
                }
                return;
        }
    }
}
