/*
 * Contract that injectOnce casts the generated component to, to inject the manage-methods
 * edit-card fragment.
 */
package app.payments.injection;

import com.belronex.passengerapp.presentation.payments.ManagePaymentMethodsFlowEditCardFragment;

public interface ManageMethodsEditCardInjector {
    void injectEditCardFragment(ManagePaymentMethodsFlowEditCardFragment managePaymentMethodsFlowEditCardFragment);
}
