/*
 * Suspending check whose Status tells whether onboarding is complete.
 */
package app.onboarding

import app.result2.Status

interface OnboardingCompleteUseCase {
    suspend fun checkOnboardingComplete(): Status
}
