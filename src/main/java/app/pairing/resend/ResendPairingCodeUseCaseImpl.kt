/*
 * Turns a pairing intent id into a CancelState. A null id fails at once without a repository call;
 * otherwise the repository's pairing status for that id decides the state.
 */
package app.pairing.resend

import app.error.AppError
import app.pairing2.PairingRepository
import app.result2.Status
import pairing.CancelState

class ResendPairingCodeUseCaseImpl(
    private val repository: PairingRepository
) : ResendPairingCodeUseCase {

    override suspend fun resendPairingCode(intentId: String?): CancelState {
        if (intentId == null) {
            return CancelState.Error(AppError(message= "Missing pairing intent id required to resend code."))
        }

        // Success maps to Loading. Codes 15, 18 and 19 map to Idle or a PairingError with a fixed
        // message. Any other code, or a null error or code, yields a generic Error.
        return when (val result = repository.getPairingStatus(intentId)) {
            is Status.Success -> CancelState.Loading
            is Status.ErrorStatus ->
                when (result.error?.code) {
                    "BOOKING-PAIRING-SERVICE-15" -> CancelState.Idle
                    "BOOKING-PAIRING-SERVICE-18" -> CancelState.PairingError(AppError(message= "Pairing intent expired."))
                    "BOOKING-PAIRING-SERVICE-19" -> CancelState.PairingError(AppError(message= "Pairing is disabled"))
                    else -> CancelState.Error(AppError(message= "Failed to resend pairing code."))
                }
        }
    }
}
