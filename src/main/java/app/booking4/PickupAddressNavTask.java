/*
 * Runnable that defers one navigation step on f$0, choosing the coordinator type and destination
 * by $r8$classId. The NavController is read when run executes, not at construction, and a null
 * controller makes the task do nothing.
 */
package app.booking4;

import androidx.navigation.NavController;

import com.vip.taxi.booking.R;

import elnovia.navigation.ElnoViaCoordinatorImpl;

/**
 * $r8$classId 0 opens the delivery pickup address search from a PlaceDeliveryCoordinatorImpl. Any
 * other value opens waiting confirmation from a ElnoViaCoordinatorImpl.
 */
public final class PickupAddressNavTask implements Runnable {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ Object f$0;

    /**
     * Only 0 is a special case. Every other id expects f$0 to be an ElnoViaCoordinatorImpl, or the
     * cast in run throws ClassCastException.
     */
    public /* synthetic */ PickupAddressNavTask(Object obj, int i) {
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
                    // This branch pushes the search destination without popping anything first, so
                    // it sits on top of the current screen.
                    navController.navigate(R.id.nav_graph_delivery_action_search_delivery_pickup_address, null, null);
                }
                return;
            }
            default: {
                ElnoViaCoordinatorImpl coordinator = (ElnoViaCoordinatorImpl) this.f$0;
                NavController navController = coordinator.getNavController();
                if (navController != null) {
                    navController.navigate(R.id.nav_graph_ride_tracking_action_waiting_confirmation, null, null);
                }
                return;
            }
        }
    }
}
