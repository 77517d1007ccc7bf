package app.usecase.pairing

import app.pairing2.PairingRepository
import app.result2.Result
import pairing.PairingInfoState

/**
 * No taxi found is Idle; a disabled pairing service (code 19) is PairingError, as in
 * ConfirmPairingInfoUseCaseImpl; any other failure is Error.
 */
class SearchPairingInfoUseCaseImpl(
    private val repository: PairingRepository,
) : SearchPairingInfoUseCase {

    override suspend fun search(reference: String): PairingInfoState =
        when (val result = repository.fetchPairings(reference.trim())) {
            is Result.SuccessResult ->
                if (result.data.isEmpty()) PairingInfoState.Idle else PairingInfoState.Success(result.data)
            is Result.ErrorResult -> when (result.error?.code) {
                "BOOKING-PAIRING-SERVICE-19" -> PairingInfoState.PairingError(result.error)
                else -> PairingInfoState.Error(result.error)
            }
        }
}
