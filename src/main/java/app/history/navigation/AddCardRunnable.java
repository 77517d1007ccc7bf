/*
 * Runnable that performs one navigation step, chosen by seed, on a controller taken from target.
 */
package app.history.navigation;

import com.vip.taxi.R;

import flow.ManagePaymentMethodsController;

import androidx.navigation.NavController;

public final class AddCardRunnable implements Runnable {
    public final Object target;
    public final int seed;

    public AddCardRunnable(Object emojiCompatConfigureParams, int seed) {
        this.seed = seed;
        this.target = emojiCompatConfigureParams;
    }

    @Override
    public final void run() {
        // Seed 0 expects target to be a HistoryCoordinatorImpl and navigates up; any other seed
        // expects a ManagePaymentMethodsController and opens the add-card destination. A target of
        // the wrong type throws ClassCastException.
        switch (this.seed) {
            case 0: {
                HistoryCoordinatorImpl host = (HistoryCoordinatorImpl) this.target;
                NavController controller = host.getNavigationController();
                // A null controller leaves nothing to navigate, so the step is skipped silently.
                if (controller != null) {
                    controller.navigateUp();
                }
                break;
            }
            default: {
                ManagePaymentMethodsController paymentMethods = (ManagePaymentMethodsController) this.target;
                NavController controller = paymentMethods.getNavController();
                if (controller != null) {
                    controller.navigate(R.id.nav_graph_manage_payment_methods_action_add_card, null, null);
                }
                break;
            }
        }
    }
}
