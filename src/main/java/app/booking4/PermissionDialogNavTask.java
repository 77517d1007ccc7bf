/*
 * Runnable that defers one navigation step on the coordinator in f$0, with the branch chosen by
 * $r8$classId. Each branch reads the NavController only when run executes and skips its step if
 * that controller is null.
 */
package app.booking4;

import androidx.navigation.NavController;

import com.vip.taxi.booking.R;

import elnovia.navigation.ElnoViaCoordinatorImpl;

/**
 * $r8$classId 0 pops one delivery back stack entry. Any other value opens the notification
 * permission dialog from a ElnoViaCoordinatorImpl.
 */
public final class PermissionDialogNavTask implements Runnable {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ Object f$0;

    /**
     * The id and object are stored as given. A PlaceDeliveryCoordinatorImpl paired with any id
     * other than 0 fails with ClassCastException when run casts it.
     */
    public /* synthetic */ PermissionDialogNavTask(Object obj, int i) {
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
                    // The dialog destination is opened with no arguments and no NavOptions.
                    navController.navigate(R.id.nav_graph_booking_action_notification_permission_dialog_fragment, null, null);
                }
                return;
            }
        }
    }
}
