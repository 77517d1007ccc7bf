/*
 * Runnable whose $r8$classId selects the coordinator type held in f$0 and the navigation step run
 * on it. Id 0 pops one PlaceDeliveryCoordinatorImpl back stack entry and 1 opens driver details
 * from a PairingCoordinatorImpl. Any other id opens driver details from an ElnoViaCoordinatorImpl,
 * but only after checking that screen is not already showing. Every branch skips its step when the
 * NavController is null.
 */
package app.booking4;

import androidx.navigation.NavController;

import com.vip.taxi.booking.R;

import elnovia.navigation.ElnoViaCoordinatorImpl;

import app.pairing.PairingCoordinatorImpl;

public final class DriverDetailsNavTask implements Runnable {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ Object f$0;

    public /* synthetic */ DriverDetailsNavTask(Object obj, int i) {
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
                    // This path navigates without first checking whether driver details is already
                    // showing, unlike the default branch.
                    navController.navigate(R.id.nav_graph_ride_tracking_action_driver_details, null, null);
                }
                return;
            }
            default: {
                ElnoViaCoordinatorImpl coordinator = (ElnoViaCoordinatorImpl) this.f$0;
                // Only navigate when the driver details screen is not already shown
                if (!coordinator.isFragmentShowing("com.belronex.booking.presentation.elnovia.presentation.driverdetails.DriverDetailsFragment")) {
                    NavController navController = coordinator.getNavController();
                    if (navController != null) {
                        navController.navigate(R.id.nav_graph_ride_tracking_action_driver_details, null, null);
                    }
                }
                return;
            }
        }
    }
}
