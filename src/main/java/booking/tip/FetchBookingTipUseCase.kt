/*
 * Reads the current booking's tip amount and wraps it in SuccessResult. The remote response must
 * be an ApiBooking with a non-null tip; otherwise an ErrorResult names which check failed.
 */
package booking.tip

import app.error.AppError
import app.result2.Result
import app.booking.remote.BookingRemoteSource
import response.ApiResponse
import amount.AmountPayload
import app.tip.BookingTipUseCase

class FetchBookingTipUseCase(
    private val dataSource: BookingRemoteSource,
) : BookingTipUseCase {

    override suspend fun fetchTip(forceRefresh: Boolean): Result<AmountPayload> {
        val response = dataSource.getCurrentBooking()
        if (response is ApiResponse.ApiBooking) {
            return response.booking.tip?.let { result ->
                Result.SuccessResult(result)
            } ?: Result.ErrorResult(AppError("Failed to get current booking tip"))
        }

        return Result.ErrorResult(AppError("Booking is not yet placed, unable to get tip"))
    }
}
