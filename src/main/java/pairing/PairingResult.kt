/*
 * Outcome of a pairing call: a PairingIntent on success, or one of two error variants with an
 * optional AppError.
 */
package pairing

import app.error.AppError
import app.pairing.PairingIntent

sealed class PairingResult {
    data class Success(val data: PairingIntent) : PairingResult()
    data class Error(val error: AppError? = null) : PairingResult()
    data class PairingError(val error: AppError? = null) : PairingResult()
}
