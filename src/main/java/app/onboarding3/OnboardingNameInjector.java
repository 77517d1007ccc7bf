/*
 * Declares the component entry point that injects an OnboardingNameFragment.
 */
package app.onboarding3;

import com.belronex.passengerapp.presentation.onboarding.presentation.names.OnboardingNameFragment;

public interface OnboardingNameInjector {
    public void inject(OnboardingNameFragment fragment);
}
