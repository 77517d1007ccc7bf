package app.onboarding;

import com.belronex.passengerapp.presentation.onboarding.presentation.OnboardingActivity;

/**
 * Injection into {@link OnboardingActivity}.
 */
public interface OnboardingActivityInjector {

	/**
	 * Invoked once per activity by OnboardingBaseActivity's context listener.
	 */
	public void inject( OnboardingActivity onboardingActivity );
}
