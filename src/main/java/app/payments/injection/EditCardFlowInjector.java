/*
 * Contract that injectOnce casts the generated component to, to inject the edit-card fragment.
 */
package app.payments.injection;

import com.belronex.passengerapp.presentation.payments.EditCardFlowEditCardFragment;

public interface EditCardFlowInjector {
    void injectEditCardFragment(EditCardFlowEditCardFragment editCardFlowEditCardFragment);
}
