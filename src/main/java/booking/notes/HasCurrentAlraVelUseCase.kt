/*
 * Checks the current booking's notes, treating BookingTipPending and ApiBooking responses alike:
 * both go through toNotesResult, while any other remote response becomes an ErrorStatus. The check
 * can be run through hasNotes or by invoking the instance directly.
 */
package booking.notes

import app.booking.request.DomainBooking
import app.error.AppError
import app.result2.Status
import app.booking.remote.BookingRemoteSource
import response.ApiResponse

class HasCurrentAlraVelUseCase(
    private val dataSource: BookingRemoteSource,
) : HasAlraVelUseCase {

    override suspend fun hasNotes(): Status {
        val response = dataSource.getCurrentBooking()

        return when (response) {
            is ApiResponse.BookingTipPending -> {
                response.booking.toNotesResult()
            }

            is ApiResponse.ApiBooking -> {
                response.booking.toNotesResult()
            }

            else -> {
                Status.ErrorStatus(AppError("Failed to get current booking"))
            }
        }
    }

    /** The same check, called as a function. */
    suspend operator fun invoke(): Status = hasNotes()

    /**
     * Null or blank notes give ErrorStatus; any other text, for example " x ", yields
     * Status.Loading.
     */
    fun DomainBooking.toNotesResult() =
        if (notes.isNullOrBlank()) Status.ErrorStatus(AppError("No booking notes on current booking"))
        else Status.Loading
}
