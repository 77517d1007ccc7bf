/*
 * Models a cancel operation as idle, loading, or one of two error variants, each with an optional
 * AppError.
 */
package pairing

import app.error.AppError

sealed class CancelState {
    object Idle : CancelState()
    object Loading : CancelState()
    data class Error(val error: AppError? = null) : CancelState()
    data class PairingError(val error: AppError? = null) : CancelState()
}
