/*
 * Confirms the current booking in three ordered steps: fetch it from the remote source, send a
 * confirm request built from its id through the subclass's sendConfirmation, then pass the
 * returned booking to the auth gateway. Each failed step ends the flow with an ErrorResult
 * carrying its own fixed message, so errors from the confirmation call are not passed through.
 * Subclasses supply only sendConfirmation.
 */
package app.booking

import app.auth4.AuthGateway
import response.ApiResponse
import app.booking.remote.BookingRemoteSource
import app.booking.request.BookingStatus2
import app.booking.request.DomainBooking
import app.booking.request.DomainBookingConfirmRequest
import app.error.AppError
import app.result2.Result
import app.result2.Status

/**
 * Confirms an existing booking and persists the result.
 *
 * The confirmation itself is delegated to [sendConfirmation],
 * which is implemented by concrete classes.
 */
abstract class ConfirmBookingUseCaseImpl(
    val remoteSource: BookingRemoteSource,
    val localStore: AuthGateway,
) : BookingUseCase {

    /**
     * Executes the confirmation flow:
     *  1. Load the current booking
     *  2. Send confirmation request
     *  3. Update local booking state
     */
    override suspend fun execute(): Result<DomainBooking> {
        // Any response other than ApiResponse.ApiBooking leaves this null, and the next step turns
        // that into an early error.
        val domainBooking = when (val apiBooking = remoteSource.getCurrentBooking()) {
            is ApiResponse.ApiBooking -> apiBooking.booking
            else -> null
        }

        // A missing booking or a null bookingId returns the error without ever calling
        // sendConfirmation.
        val confirmBookingRequest = domainBooking?.bookingId?.let {
            DomainBookingConfirmRequest(bookingId = it)
        } ?: return Result.ErrorResult(
            error = AppError("Unable to confirm booking")
        )

        val confirmation = sendConfirmation(confirmBookingRequest)
        return when (confirmation) {
            is Result.SuccessResult -> {
                val apiBooking = confirmation.data
                // Changes the returned booking in place: UPCOMING_BOOKING is kept, and any other
                // status becomes ASSIGNING_DRIVER before it is stored.
                if (apiBooking.status != BookingStatus2.UPCOMING_BOOKING) {
                    apiBooking.status = BookingStatus2.ASSIGNING_DRIVER
                }
                updateBooking(apiBooking)
            }
            is Result.ErrorResult -> Result.ErrorResult(
                error = AppError("Error confirming booking")
            )
        }
    }

    suspend fun updateBooking(apiBooking: DomainBooking?): Result<DomainBooking> {
        if (apiBooking == null || apiBooking.bookingId == null)
            return Result.ErrorResult(error = AppError("Error - Booking Id is null"))

        // Only a Status.Loading reply counts as success and returns the same booking; any other
        // Status gives the local-update error.
        return when (localStore.authenticate(apiBooking)) {
            is Status.Loading -> Result.SuccessResult(data = apiBooking)
            else -> Result.ErrorResult(error = AppError("Error updating current booking locally"))
        }
    }

    /**
     * Subclasses implement this to confirm the booking.
     */
    abstract suspend fun sendConfirmation(
        confirmBookingRequest: DomainBookingConfirmRequest
    ): Result<DomainBooking>
}
