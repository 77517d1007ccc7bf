/*
 * Runnable that performs one of three deferred navigation steps on the coordinator in f$0, picked
 * by $r8$classId. Id 0 pops one PlaceDeliveryCoordinatorImpl entry, 1 unwinds a
 * PairingCoordinatorImpl past pairing info selection, and any other id opens the store rating
 * dialog from an ElnoViaCoordinatorImpl. Each step is skipped when the NavController is null.
 */
package app.booking4;

import androidx.navigation.NavController;

import com.vip.taxi.booking.R;

import elnovia.navigation.ElnoViaCoordinatorImpl;

import app.pairing.PairingCoordinatorImpl;

public final class RatingDialogNavTask implements Runnable {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ Object f$0;

    public /* synthetic */ RatingDialogNavTask(Object obj, int i) {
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
            case 1: {
                PairingCoordinatorImpl coordinator = (PairingCoordinatorImpl) this.f$0;
                NavController navController = coordinator.getNavController();
                if (navController != null) {
                    // With inclusive set to true, pairing info selection itself is removed along
                    // with everything above it. A plain popBackStack would remove only one entry.
                    navController.popBackStack(R.id.nav_graph_pairing_pairing_info_selection, true);
                }
                return;
            }
            default: {
                ElnoViaCoordinatorImpl coordinator = (ElnoViaCoordinatorImpl) this.f$0;
                NavController navController = coordinator.getNavController();
                if (navController != null) {
                    // Every id other than 0 and 1 reaches this branch, so f$0 must be an
                    // ElnoViaCoordinatorImpl.
                    navController.navigate(R.id.nav_graph_booking_action_play_store_rating_dialog_fragment, null, null);
                }
                return;
            }
        }
    }
}
