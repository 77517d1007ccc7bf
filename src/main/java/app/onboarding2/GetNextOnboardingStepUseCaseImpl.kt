/*
 * Decides which UI event onboarding should emit by running four injected step checks and treating
 * each returned status as complete or incomplete.
 */
package app.onboarding2

import app.result.UiEvent
import app.result2.Status
import onboardingstep.StepCheck

class GetNextOnboardingStepUseCaseImpl(
    private val firstStep: StepCheck,
    private val secondStep: StepCheck,
    private val thirdStep: StepCheck,
    private val fourthStep: StepCheck,
) : GetNextOnboardingStepUseCase {

    // Steps are checked in order; the first incomplete one decides the event
    override suspend fun getNextStep(): UiEvent {
        if (!isStepComplete(firstStep)) {
            return UiEvent.Back
        }

        if (!isStepComplete(secondStep)) {
            return UiEvent.Refresh
        }

        if (!isStepComplete(thirdStep)) {
            return UiEvent.Dismiss
        }

        // All four checks must report complete to reach Open, and an incomplete fourth step yields
        // Retry.
        return if (!isStepComplete(fourthStep)) UiEvent.Retry else UiEvent.Open
    }

    /**
     * check() runs afresh on each call, and later steps are never checked once an earlier one is
     * incomplete; a Loading status counts as complete and an ErrorStatus as incomplete.
     */
    private suspend fun isStepComplete(
        stepCheck: StepCheck
    ): Boolean =
        when (stepCheck.check()) {
            is Status.Loading -> true
            is Status.ErrorStatus -> false
        }
}
