package app.delivery3

import app.configuration2.ConfigurationRepository
import app.result2.Result
import payment.store.PaymentStore

class PromoCodeEnabledUseCase(
    private val repository: ConfigurationRepository
) : UseCase<Boolean>, PaymentStore<Boolean> {
    /**
     * Reads the repository flag on every call; nothing is cached here.
     */
    override suspend fun execute(): Boolean {
        return repository.isPromoCodeEnabled()
    }

    /** The same flag as a stored value (the side menu reads it so); the repository has no error for it. */
    override suspend fun load(): Result<Boolean> = Result.SuccessResult(execute())
}
