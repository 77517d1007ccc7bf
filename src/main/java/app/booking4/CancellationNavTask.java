/*
 * Runnable that performs one of three deferred navigation steps, picked by $r8$classId, on the
 * coordinator stored in f$0. Id 0 returns a PlaceDeliveryCoordinatorImpl to the pickup address
 * destination, 1 opens pairing info selection from a PairingCoordinatorImpl, and any other id
 * opens cancellation reasons from an ElnoViaCoordinatorImpl. Each branch skips its step when the
 * NavController is null.
 */
package app.booking4;

import androidx.navigation.NavController;

import com.vip.taxi.booking.R;

import elnovia.navigation.ElnoViaCoordinatorImpl;

import app.pairing.PairingCoordinatorImpl;

public final class CancellationNavTask implements Runnable {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ Object f$0;

    public /* synthetic */ CancellationNavTask(Object obj, int i) {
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
                    // With inclusive set to false, entries above the pickup address destination
                    // are removed and that destination stays on top. If it is not on the stack,
                    // nothing is popped.
                    navController.popBackStack(R.id.nav_graph_booking_pickup_address, false);
                }
                return;
            }
            case 1: {
                PairingCoordinatorImpl coordinator = (PairingCoordinatorImpl) this.f$0;
                NavController navController = coordinator.getNavController();
                if (navController != null) {
                    navController.navigate(R.id.nav_graph_pairing_action_pairing_info_selection, null, null);
                }
                return;
            }
            // Every id other than 0 and 1 reaches this branch, so f$0 must be an
            // ElnoViaCoordinatorImpl for it.
            default: {
                ElnoViaCoordinatorImpl coordinator = (ElnoViaCoordinatorImpl) this.f$0;
                NavController navController = coordinator.getNavController();
                if (navController != null) {
                    navController.navigate(R.id.nav_graph_driver_details_action_cancellation_reasons, null, null);
                }
                return;
            }
        }
    }
}
