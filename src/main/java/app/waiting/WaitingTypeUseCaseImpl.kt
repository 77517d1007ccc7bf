/*
 * Reads the current booking from the remote source and wraps its waiting type in a Result.
 */
package app.waiting

import response.ApiResponse
import app.booking.remote.BookingRemoteSource
import app.booking.request.WaitingType
import app.error.AppError
import app.result2.Result

class WaitingTypeUseCaseImpl(
    private val waitingRepository: BookingRemoteSource,
) : WaitingTypeUseCase {

    /**
     * Gets the current waiting type
     * @return (Result<WaitingType>) returns the result of the waiting type
     */
    override suspend fun getWaitingType(): Result<WaitingType> {
        // BookingTipNotFound gives no waiting type, and the other two responses supply the
        // booking's own; a null from any branch becomes an ErrorResult, anything else a
        // SuccessResult.
        return when (val response = waitingRepository.getCurrentBooking()) {
            is ApiResponse.BookingTipNotFound -> null
            is ApiResponse.BookingTipPending -> response.booking.waitingType
            is ApiResponse.ApiBooking -> response.booking.waitingType
        }.let { waitingType ->
            if (waitingType == null) {
                Result.ErrorResult(AppError("No waiting type available for current booking"))
            } else {
                Result.SuccessResult(waitingType)
            }
        }
    }
}
