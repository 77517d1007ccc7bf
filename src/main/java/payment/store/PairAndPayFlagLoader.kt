package payment.store

import app.configuration.ConfigurationDataSource
import app.result2.Result

/** Whether pair-and-pay is offered, as the backend's features say; a failed fetch reads as false. */
class PairAndPayFlagLoader(
    private val configuration: ConfigurationDataSource
) : FlagLoader<Boolean> {
    override suspend fun load(): Result<Boolean> = Result.Success(configuration.isPairAndPayEnabled())
}
