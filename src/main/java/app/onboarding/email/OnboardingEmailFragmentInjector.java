package app.onboarding.email;

import com.belronex.passengerapp.presentation.onboarding.presentation.email.OnboardingEmailFragment;

/**
 * Fragment injector of the fragment component for the onboarding e-mail step.
 */
public interface OnboardingEmailFragmentInjector {
    void inject(OnboardingEmailFragment fragment);
}
