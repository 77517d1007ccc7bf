/*
 * Contract that injectOnce casts the generated component to, to inject the add-card fragment.
 */
package app.payments.injection;

import com.belronex.passengerapp.presentation.payments.AddCardFlowAddCardFragment;

public interface AddCardFlowInjector {
    void injectAddCardFragment(AddCardFlowAddCardFragment addCardFlowAddCardFragment);
}
