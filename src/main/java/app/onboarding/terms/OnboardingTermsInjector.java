/*
 * Injection entry point that BaseOnboardingFragment calls on its generated component.
 */
package app.onboarding.terms;

import com.belronex.passengerapp.presentation.onboarding.presentation.tc.OnboardingTermsAndConditionsFragment;

public interface OnboardingTermsInjector {
    void inject(OnboardingTermsAndConditionsFragment fragment);
}
