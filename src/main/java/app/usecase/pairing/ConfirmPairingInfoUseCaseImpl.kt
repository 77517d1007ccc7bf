/*
 * Creates a pairing through the repository and turns its Result into a PairingResult, sorting
 * errors by their code.
 */
package app.usecase.pairing

import app.error.AppError
import app.net.resource.invokeIfBothNonNull
import app.pairing2.PairingRepository
import app.result2.Result
import pairing.PairingResult

class ConfirmPairingInfoUseCaseImpl(
    private val repository: PairingRepository,
) : ConfirmPairingInfoUseCase {

    override suspend fun confirmPairingInfo(
        bookingReferenceId: String?,
        fleetId: String?
    ): PairingResult = invokeIfBothNonNull(bookingReferenceId, fleetId) { id, fleet ->
        when (val result = repository.createPairing(id, fleet)) {
            is Result.ErrorResult -> when (result.error?.code) {
                "BOOKING-PAIRING-SERVICE-19" -> PairingResult.PairingError(AppError("Pairing is disabled"))
                "BOOKING-PAIRING-SERVICE-13" -> PairingResult.PairingError(AppError("Booking not valid."))
                "BOOKING-PAIRING-SERVICE-14" -> PairingResult.PairingError(AppError("Pairing already exists."))
                "BOOKING-PAIRING-SERVICE-05" -> PairingResult.PairingError(AppError("Booking not found."))
                else -> PairingResult.Error(AppError("Failed to confirm pairing info."))
            }

            is Result.SuccessResult -> PairingResult.Success(result.data)
        }
    } ?: PairingResult.Error(AppError("Missing booking reference id or fleet id."))
}
