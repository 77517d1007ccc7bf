/*
 * Reads the current booking from the remote source and returns its notes.
 */
package booking.notes2

import app.error.AppError
import app.result2.Result
import response.ApiResponse
import app.booking.remote.BookingRemoteSource

class AlraVelUseCaseImpl(
    private val bookingRepository: BookingRemoteSource
): AlraVelUseCase {

    override suspend fun getNotes(): Result<String> {
        // Both found-booking cases return the notes, with null turned into an empty string; a
        // not-found booking becomes an error.
        return when (val result = bookingRepository.getCurrentBooking()) {
            is ApiResponse.BookingTipPending -> Result.SuccessResult(result.booking.notes ?: "")
            is ApiResponse.ApiBooking -> Result.SuccessResult(result.booking.notes ?: "")
            is ApiResponse.BookingTipNotFound -> Result.ErrorResult(AppError("Current booking not found"))
        }
    }

}
