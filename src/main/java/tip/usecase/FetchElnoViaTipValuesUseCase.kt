/*
 * Gets tip options from the current booking, which comes from the remote source. The booking's tip
 * amount type selects which options to fetch, and each failure becomes an ErrorResult with a fixed
 * message.
 */
package tip.usecase

import app.booking.request.DomainBooking
import app.error.AppError
import app.history2.BookingHistoryUseCase
import app.result2.Result
import app.booking.remote.BookingRemoteSource
import amount.AmountPayload
import response.ApiResponse

class FetchElnoViaTipValuesUseCase(
    private val bookingSource: BookingRemoteSource,
    private val tipOptionsSource: BookingHistoryUseCase
) : FetchTipValuesUseCase {

    override suspend fun fetchTips(): Result<List<AmountPayload>> {
        // ApiBooking and BookingTipPending both carry a booking, so they share one path;
        // BookingTipNotFound ends in an error.
        return when(val response = bookingSource.getCurrentBooking()) {
            is ApiResponse.ApiBooking -> getTipFromBooking(response.booking)
            is ApiResponse.BookingTipPending -> getTipFromBooking(response.booking)
            is ApiResponse.BookingTipNotFound ->  Result.ErrorResult(AppError("Could not fetch current booking"))
        }
    }

    private suspend fun getTipFromBooking(booking: DomainBooking): Result<List<AmountPayload>> {
        // A booking whose tip, amount or type is null stops here, before any options lookup.
        val type = booking.tip?.amount?.type ?: return Result.ErrorResult(AppError("No booking tip set"))
        return when(val result = tipOptionsSource.fetchBookings(type)){
            is Result.SuccessResult -> result
            is Result.ErrorResult -> Result.ErrorResult(AppError(message = "Problem fetching tip options"))
        }
    }

}
