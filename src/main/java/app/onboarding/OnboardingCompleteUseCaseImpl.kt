/*
 * Treats onboarding as complete only when the next step is UiEvent.Open, returning Loading. Any
 * other step yields an ErrorStatus saying a required onboarding step is missing.
 */
package app.onboarding

import app.error.AppError
import app.onboarding2.GetNextOnboardingStepUseCase
import app.result2.Status
import app.result.UiEvent

class OnboardingCompleteUseCaseImpl(
    private val onboardingStepStore: GetNextOnboardingStepUseCase,
) : OnboardingCompleteUseCase {
    override suspend fun checkOnboardingComplete(): Status = run {
        when (onboardingStepStore.getNextStep()) {
            is UiEvent.Open -> {
                Status.Loading
            }
            else -> {
                Status.ErrorStatus(AppError(message = "Missing required onboarding step."))
            }
        }
    }
}
