package onboardingstep

import app.result2.Status

/**
 * One onboarding step: check() gives Loading when the step is complete and ErrorStatus when the user
 * still has to go through it.
 */
interface StepCheck {
    suspend fun check(): Status
}
