/*
 * Converts the repository's ETA result into whole minutes and accepts only a positive value. Every
 * failure is replaced with a new AppError message.
 */
package app.eta2

import app.error.AppError
import app.eta.EtaRepository
import app.result2.Result

/**
 * use case wrapper for eta values
 */
class EtaUseCaseImpl(private val repository: EtaRepository) : EtaUseCase {
    override suspend fun getEtaMinutes(latitude: Double, longitude: Double): Result<Int> {
        return when(val etaResult = repository.getEta(latitude, longitude)){
            is Result.SuccessResult -> {
                // A null duration gives the generic invalid-value error, and a converted value of
                // 0 or less gives the greater-than-0 error.
                etaResult.data.duration?.toInt()?.let {
                    // do for validation checks
                    if (it > 0) {
                        Result.SuccessResult(it)
                    } else {
                        Result.ErrorResult(AppError("Invalid Eta value returned from data source - value must be greater than 0"))
                    }
                } ?: Result.ErrorResult(AppError("Invalid Eta value returned from data source"))
            }
            is Result.ErrorResult -> Result.ErrorResult(AppError("Error fetching eta from data source"))
        }
    }
}
