/*
 * Models loading of pairing info as idle, a list of pairing info on success, or one of two error
 * variants, each holding an optional AppError.
 */
package pairing

import app.error.AppError
import com.belronex.core.domain.model.pairing.DomainPairingInfo

sealed class PairingInfoState {
    object Idle : PairingInfoState()
    data class Error(val error: AppError? = null) : PairingInfoState()
    data class PairingError(val error: AppError? = null) : PairingInfoState()
    data class Success(val data: List<DomainPairingInfo>) : PairingInfoState()
}
