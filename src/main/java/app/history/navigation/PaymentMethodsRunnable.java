package app.history.navigation;

import com.vip.taxi.R;

import flow.ManagePaymentMethodsController;

import navigation.NavigationController;

/**
 * seed 0 expects a HistoryCoordinatorImpl target and navigates up; any other seed expects a
 * ManagePaymentMethodsController.
 */
public final class PaymentMethodsRunnable implements Runnable {
    public final Object target;
    public final int seed;

    public PaymentMethodsRunnable(Object emojiCompatConfigureParams, int seed) {
        this.seed = seed;
        this.target = emojiCompatConfigureParams;
    }

    @Override
    public final void run() {
        switch (this.seed) {
            case 0: {
                HistoryCoordinatorImpl host = (HistoryCoordinatorImpl) this.target;
                NavigationController controller = host.getNavigationController();
                if (controller != null) {
                    controller.navigateUp();
                }
                break;
            }
            default: {
                // Pops back to the payment methods destination; nothing happens when no controller
                // is available.
                ManagePaymentMethodsController paymentMethods = (ManagePaymentMethodsController) this.target;
                NavigationController controller = paymentMethods.getNavigationController();
                if (controller != null) {
                    controller.popBackStack(R.id.nav_graph_manage_payment_methods_payment_methods, false);
                }
                break;
            }
        }
    }
}
