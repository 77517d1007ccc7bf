/*
 * Builds the tip options in two steps: it reads the current tip, then asks the history use case
 * for options matching that tip's amount type. A failure at either step becomes an ErrorResult
 * with a fixed message.
 */
package tip.usecase

import app.tip.BookingTipUseCase
import app.error.AppError
import app.history2.BookingHistoryUseCase
import app.result2.Result
import amount.AmountPayload

class FetchDefaultTipValuesUseCase(
    private val tipSource: BookingTipUseCase,
    private val tipOptionsSource: BookingHistoryUseCase
) : FetchTipValuesUseCase {

    override suspend fun fetchTips(): Result<List<AmountPayload>> {
        val tip = when(val result = tipSource.fetchTip()) {
            is Result.SuccessResult -> result.data
            is Result.ErrorResult -> return Result.ErrorResult(AppError(message = "Problem fetching current tip"))
        }
        val type = tip.amount.type
        // The source's own error is dropped, so only the fixed message reaches the caller.
        return when(val result = tipOptionsSource.fetchBookings(type)){
            is Result.SuccessResult -> result
            is Result.ErrorResult -> Result.ErrorResult(AppError(message = "Problem fetching tip options"))
        }
    }
}
