package app.payments;

import com.belronex.passengerapp.presentation.payments.presentation.EditCardFlowActivity;

/**
 * Activity injector of the activity component (AppComponentBase) for the edit-card flow (EditCardFlowActivity).
 */
public interface EditPaymentActivityInjector {
    /** Called once per activity, from BaseEditCardFlowActivity. */
    void inject(EditCardFlowActivity activity);
}
