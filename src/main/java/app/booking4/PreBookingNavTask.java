/*
 * Runnable that performs one of three deferred navigation steps on f$0, chosen by $r8$classId. Id
 * 0 opens pre-booking confirmation from a PlaceDeliveryCoordinatorImpl and 1 opens the
 * pairing-finalization payment selector from a PairingCoordinatorImpl. Other ids pop one entry off
 * an ElnoViaCoordinatorImpl back stack. The step is skipped when the coordinator's NavController
 * is null.
 */
package app.booking4;

import androidx.navigation.NavController;

import com.vip.taxi.booking.R;

import elnovia.navigation.ElnoViaCoordinatorImpl;

import app.pairing.PairingCoordinatorImpl;

public final class PreBookingNavTask implements Runnable {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ Object f$0;

    public /* synthetic */ PreBookingNavTask(Object obj, int i) {
        this.$r8$classId = i;
        this.f$0 = obj;
    }

    @Override
    public final void run() {
        // Any id other than 0 or 1 falls to default, which casts f$0 to
        // ElnoViaCoordinatorImpl, so the type must match.
        switch (this.$r8$classId) {
            case 0: {
                PlaceDeliveryCoordinatorImpl coordinator = (PlaceDeliveryCoordinatorImpl) this.f$0;
                NavController navController = coordinator.getNavController();
                if (navController != null) {
                    navController.navigate(R.id.nav_graph_booking_action_pre_booking_confirmation, null, null);
                }
                return;
            }
            case 1: {
                PairingCoordinatorImpl coordinator = (PairingCoordinatorImpl) this.f$0;
                NavController navController = coordinator.getNavController();
                if (navController != null) {
                    // The pairing branch navigates with no arguments and no NavOptions, like the
                    // id 0 branch.
                    navController.navigate(R.id.nav_graph_booking_pairing_finalization_action_payment_selector, null, null);
                }
                return;
            }
            default: {
                ElnoViaCoordinatorImpl coordinator = (ElnoViaCoordinatorImpl) this.f$0;
                NavController navController = coordinator.getNavController();
                if (navController != null) {
                    // popBackStack without a destination removes only the top entry. When nothing
                    // can be popped it returns false, and that result is ignored here.
                    navController.popBackStack();
                }
                return;
            }
        }
    }
}
