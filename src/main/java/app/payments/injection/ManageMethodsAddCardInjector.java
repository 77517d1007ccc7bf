/*
 * Contract that injectOnce casts the generated component to, to inject the manage-methods add-card
 * fragment.
 */
package app.payments.injection;

import com.belronex.passengerapp.presentation.payments.ManagePaymentMethodsFlowAddCardFragment;

public interface ManageMethodsAddCardInjector {
    void injectAddCardFragment(ManagePaymentMethodsFlowAddCardFragment managePaymentMethodsFlowAddCardFragment);
}
