/*
 * Partner delivery counts as enabled exactly when the repository's URL lookup succeeds; any error
 * result gives false.
 */
package app.delivery3

import app.configuration2.ConfigurationRepository
import app.result2.Result

class PartnerDeliveryEnabledUseCase(
    private val repository: ConfigurationRepository
) : UseCase<Boolean> {
    override suspend fun execute(): Boolean {
        return repository.getPartnerDeliveryUrl() is Result.SuccessResult
    }
}
