/*
 * Narrows the repository's partner delivery lookup to just its URL string, wrapped in a Result for
 * callers.
 */
package app.delivery3

import app.configuration2.ConfigurationRepository
import app.error.AppError
import app.result2.Result

class GetPartnerDeliveryConfigurationUseCase(
    private val repository: ConfigurationRepository
) : UseCase<Result<String>> {
    override suspend fun execute(): Result<String> {
        // Every ErrorResult, whatever its cause, is replaced by the same fixed "not enabled"
        // AppError, so the repository's own error is not passed on.
        return when (val result = repository.getPartnerDeliveryUrl()) {
            is Result.SuccessResult -> Result.SuccessResult(result.data.url)
            is Result.ErrorResult -> Result.ErrorResult(AppError("Partner delivery is not enabled"))
        }
    }
}
