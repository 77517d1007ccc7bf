package app.onboarding.paymentmethod;

import com.belronex.passengerapp.presentation.onboarding.presentation.paymentmethod.OnboardingPaymentMethodFragment;

/**
 * Fragment injector of the fragment component for the onboarding payment-method step.
 */
public interface OnboardingPaymentMethodFragmentInjector {
    void inject(OnboardingPaymentMethodFragment fragment);
}
