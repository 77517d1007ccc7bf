/*
 * Runnable that performs one deferred navigation step on the coordinator held in f$0. Both
 * branches fetch the NavController at run time and skip the step when it is null, so running this
 * before a controller exists has no effect.
 */
package app.booking4;

import androidx.navigation.NavController;

import com.vip.taxi.booking.R;

import elnovia.navigation.ElnoViaCoordinatorImpl;

/**
 * $r8$classId 0 pops one entry off the PlaceDeliveryCoordinatorImpl back stack. Any other value
 * opens the call screen from a ElnoViaCoordinatorImpl.
 */
public final class CallNavTask implements Runnable {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ Object f$0;

    /**
     * f$0 must match the id: a PlaceDeliveryCoordinatorImpl for 0 and an ElnoViaCoordinatorImpl
     * for any other value. Otherwise the cast in run throws ClassCastException.
     */
    public /* synthetic */ CallNavTask(Object obj, int i) {
        this.$r8$classId = i;
        this.f$0 = obj;
    }

    @Override
    public final void run() {
        switch (this.$r8$classId) {
            case 0: {
                PlaceDeliveryCoordinatorImpl coordinator = (PlaceDeliveryCoordinatorImpl) this.f$0;
                NavController navController = coordinator.getNavController();
                if (navController != null) {
                    navController.popBackStack();
                }
                return;
            }
            default: {
                ElnoViaCoordinatorImpl coordinator = (ElnoViaCoordinatorImpl) this.f$0;
                NavController navController = coordinator.getNavController();
                if (navController != null) {
                    // Passing null for both the Bundle and the NavOptions opens the call
                    // destination with no arguments and default options.
                    navController.navigate(R.id.nav_graph_ride_tracking_action_call, null, null);
                }
                return;
            }
        }
    }
}
