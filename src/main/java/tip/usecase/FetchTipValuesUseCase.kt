/*
 * Common contract for suspending tip option lookups, with failure reported through Result.
 */
package tip.usecase

import app.result2.Result
import amount.AmountPayload

interface FetchTipValuesUseCase {
    suspend fun fetchTips(): Result<List<AmountPayload>>
}
