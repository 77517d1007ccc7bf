/*
 * Tracks a step as started, cancelled, finished, or failed through one of two error variants with
 * an optional AppError.
 */
package pairing

import app.error.AppError

sealed class StepState {
    object Started : StepState()
    object Cancelled : StepState()
    object Finished : StepState()
    data class Error(val error: AppError? = null) : StepState()
    data class PairingError(val error: AppError? = null) : StepState()
}
