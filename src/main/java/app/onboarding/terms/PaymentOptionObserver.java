/*
 * Single observer class with two branches chosen by kind. Kind 0 rebuilds the terms screen's
 * primary button whenever an observed Boolean changes. Any other kind passes a payment option
 * result to the receiving activity and closes it. The receiver must match the branch's expected
 * type, or the cast fails on the first change.
 */
package app.onboarding.terms;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import app.payment.UiExtensionsKt;
import app.toolbar.PrimaryButtonModel;

import com.stripe.android.paymentsheet.PaymentOptionResult;
import com.stripe.android.paymentsheet.PaymentOptionsActivity;
import com.vip.taxi.R;

public final class PaymentOptionObserver implements Observer {
    public final int kind;

    public final Object receiver;

    public PaymentOptionObserver(Object obj, int kind) {
        this.kind = kind;
        this.receiver = obj;
    }

    @Override
    public final void onChanged(Object obj) {
        int kind = this.kind;
        Object receiver = this.receiver;
        switch (kind) {
            case 0:
                OnboardingTermsViewModel onboardingTermsViewModel = (OnboardingTermsViewModel) receiver;
                // The incoming Boolean is ignored; the button state comes from termsAccepted's
                // current value.
                Boolean bool = (Boolean) obj;
                MutableLiveData state = onboardingTermsViewModel.getUiState();
                String text = UiExtensionsKt.getStringFromApplication(onboardingTermsViewModel, R.string.continue_button_input);
                // A null termsAccepted counts as false, so the button is built disabled until a
                // value is set.
                Boolean value = onboardingTermsViewModel.termsAccepted.getValue();
                // Posting a new PrimaryButtonModel replaces the whole button state, keeping the
                // continue text and the OnSubmitReference submit action.
                state.postValue(new PrimaryButtonModel(text, (String) null, (value == null ? Boolean.FALSE : value).booleanValue(), true, true, new OnSubmitReference(onboardingTermsViewModel)));
                return;
            default:
                // R8 merged Stripe's result observer here (PaymentOptionsActivity.n): it sets the result and closes the sheet.
                ((PaymentOptionsActivity) receiver).setActivityResult((PaymentOptionResult) obj);
                ((PaymentOptionsActivity) receiver).finish();
                return;
        }
    }
}
