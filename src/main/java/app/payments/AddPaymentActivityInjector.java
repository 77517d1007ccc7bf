package app.payments;

import com.belronex.passengerapp.presentation.payments.presentation.AddCardFlowActivity;

/**
 * Activity injector of the activity component (AppComponentBase) for the add-card flow
 * (AddCardFlowActivity).
 */
public interface AddPaymentActivityInjector {
    /** Called once per activity, from BaseCardFlowActivity. */
    void inject(AddCardFlowActivity activity);
}
