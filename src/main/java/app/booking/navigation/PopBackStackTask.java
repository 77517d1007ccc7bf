/*
 * Runnable that navigates up on a coordinator chosen by classId: 0 and 1 both expect a
 * PlaceBookingCoordinatorImpl and do the same thing, while any other value expects a
 * PlaceDeliveryCoordinatorImpl. No branch pops to a specific destination; each one calls
 * navigateUp.
 */
package app.booking.navigation;

import androidx.navigation.NavController;

import app.booking4.PlaceDeliveryCoordinatorImpl;
import kotlin.jvm.internal.Intrinsics;

public final class PopBackStackTask implements Runnable {
    public final int classId;
    /**
     * Its runtime type must match the classId, since run casts it directly and a mismatch throws
     * ClassCastException.
     */
    public final Object target;

    public PopBackStackTask(Object obj, int i) {
        this.classId = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.classId) {
            case 0:
                PlaceBookingCoordinatorImpl placeBookingCoordinatorImpl = (PlaceBookingCoordinatorImpl) this.target;
                Intrinsics.checkNotNullParameter(placeBookingCoordinatorImpl, "this$0");
                // The Kotlin check rejects a null target before the controller is read; a null
                // controller is skipped.
                NavController navController2 = placeBookingCoordinatorImpl.getNavController();
                if (navController2 != null) {
                    navController2.navigateUp();
                    return;
                }
                return;
            case 1:
                PlaceBookingCoordinatorImpl placeBookingCoordinatorImpl2 = (PlaceBookingCoordinatorImpl) this.target;
                Intrinsics.checkNotNullParameter(placeBookingCoordinatorImpl2, "this$0");
                NavController navController3 = placeBookingCoordinatorImpl2.getNavController();
                if (navController3 != null) {
                    navController3.navigateUp();
                    return;
                }
                return;
            default:
                PlaceDeliveryCoordinatorImpl placeDeliveryCoordinatorImpl = (PlaceDeliveryCoordinatorImpl) this.target;
                Intrinsics.checkNotNullParameter(placeDeliveryCoordinatorImpl, "this$0");
                NavController navController4 = placeDeliveryCoordinatorImpl.getNavController();
                if (navController4 != null) {
                    navController4.navigateUp();
                    return;
                }
                return;
        }
    }
}
