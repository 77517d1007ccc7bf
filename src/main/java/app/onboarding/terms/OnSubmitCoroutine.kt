/*
 * Marks the tracker seen, waits for onSubmitAction to finish, and only then tracks the
 * terms-selected analytics event.
 */
package app.onboarding.terms

import app.analytics.events.OnboardingTermsConditionsSelected

internal suspend fun OnboardingTermsViewModel.onSubmitCoroutine() {
    tracker.markSeen(seen = true)
    onSubmitAction()
    submitUseCase.track(OnboardingTermsConditionsSelected)
}
