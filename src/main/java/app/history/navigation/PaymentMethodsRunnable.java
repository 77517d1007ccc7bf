/*
 * Runnable whose seed selects between navigating the history coordinator up and returning the
 * payment-methods controller to its payment-methods list.
 */
package app.history.navigation;

import com.vip.taxi.R;

import flow.ManagePaymentMethodsController;

import androidx.navigation.NavController;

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
                NavController controller = host.getNavigationController();
                if (controller != null) {
                    controller.navigateUp();
                }
                break;
            }
            // Any seed other than 0 reads target as a ManagePaymentMethodsController; a
            // HistoryCoordinatorImpl passed here throws ClassCastException.
            default: {
                ManagePaymentMethodsController paymentMethods = (ManagePaymentMethodsController) this.target;
                NavController controller = paymentMethods.getNavController();
                if (controller != null) {
                    // Passing false for inclusive pops everything above the payment-methods
                    // destination but leaves that destination itself on top.
                    controller.popBackStack(R.id.nav_graph_manage_payment_methods_payment_methods, false);
                }
                break;
            }
        }
    }
}
