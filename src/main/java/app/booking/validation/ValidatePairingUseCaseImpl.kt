package app.booking.validation

import app.error.AppError
import app.pairing2.PairingRepository
import app.result2.Result
import pairing.StepState

class ValidatePairingUseCaseImpl(
    private val repository: PairingRepository
) : ValidatePairingUseCase {

    override suspend fun validatePairing(code: String?, pairingIntentId: String): StepState {
        // A missing code returns an error without calling the repository.
        if (code.isNullOrBlank()) {
            return StepState.Error(AppError("Missing pairing code."))
        }

        // Code 16 is a wrong code and 17 too many attempts; 18 and 19 give PairingError. Any other
        // or null code gives a generic Error.
        return when (val result = repository.validatePairing(code, pairingIntentId)) {
            is Result.Success -> StepState.Started
            is Result.Error ->
                when (result.error?.code) {
                    "BOOKING-PAIRING-SERVICE-16" -> StepState.Finished
                    "BOOKING-PAIRING-SERVICE-17" -> StepState.Cancelled
                    "BOOKING-PAIRING-SERVICE-18" -> StepState.PairingError(AppError("Pairing intent expired."))
                    "BOOKING-PAIRING-SERVICE-19" -> StepState.PairingError(AppError("Pairing is disabled"))
                    else -> StepState.Error(AppError("Failed to validate pairing code."))
                }
        }
    }
}
