/*
 * Contract for a suspending call that returns the next onboarding UiEvent.
 */
package app.onboarding2

import app.result.UiEvent

interface GetNextOnboardingStepUseCase {
    suspend fun getNextStep(): UiEvent
}
