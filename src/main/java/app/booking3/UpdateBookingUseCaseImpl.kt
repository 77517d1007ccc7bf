/*
 * Updates the current booking in stages: it fetches the booking from the remote source and rejects
 * anything that is not a placed booking. It then sends an update request, built by the request
 * factory, through the repository. If the update succeeds and needs no confirmation, the confirmer
 * is called and the result is BookingConfirmed. If the update needs confirmation, or the booking
 * has no id, the state comes from null.toCommandState(). Update errors are mapped through their
 * own toCommandState().
 */
package app.booking3

import app.booking.confirmation.BookingConfirmer
import response.ApiResponse
import app.booking.remote.BookingRemoteSource
import app.booking.repository.BookingRepository
import app.booking.request.DomainBooking
import app.booking.request.DomainBookingUpdateRequest
import app.error.AppError
import app.result2.Result
import app.usecase.request.GetBookingRequestUseCase
import booking.mapping.toCommandState
import booking.state.BookingState

class UpdateBookingUseCaseImpl(
    private val bookingFetcher: BookingRemoteSource,
    private val bookingUpdater: BookingRepository,
    private val requestFactory: GetBookingRequestUseCase,
    private val confirmer: BookingConfirmer
) : UpdateBookingUseCase {
    override suspend fun updateBooking(): BookingState {
        return when (val result = getCurrentPlacedBooking()) {
            is Result.Success -> requestBooking(result.data)
            is Result.Error -> BookingState.Error(AppError("Booking must be a placed booking."))
        }
    }

    private suspend fun getCurrentPlacedBooking(): Result<DomainBooking> {
        // Only ApiBooking counts as placed; a pending tip and a missing tip both become the single
        // error that updateBooking reports.
        return when (val response = bookingFetcher.getCurrentBooking()) {
            is ApiResponse.ApiBooking -> Result.Success(response.booking)
            is ApiResponse.BookingTipPending, ApiResponse.BookingTipNotFound ->
                Result.Error(AppError("Booking must be a placed booking."))
        }
    }

    /**
     * Reached only after an update reports that no confirmation is needed; any confirmer failure
     * is replaced by a fixed generic error, so the original error is dropped.
     */
    private suspend fun handleOnConfirmationNotRequired(booking: DomainBooking): BookingState {
        return when (val result = confirmer.confirmBooking(booking)) {
            is Result.Success -> BookingState.BookingConfirmed(result.data)
            is Result.Error -> BookingState.Error(AppError("Error updating and confirming booking."))
        }
    }

    /**
     * If the booking has no id, no update request is sent and the state comes from
     * null.toCommandState().
     */
    private suspend fun requestBooking(booking: DomainBooking): BookingState {
        val state = booking.bookingId?.let { bookingId ->
            val request = requestFactory.buildBookingRequest(booking)
            when (
                val result = bookingUpdater.requestUpdateBooking(
                    DomainBookingUpdateRequest(
                        bookingId,
                        request.requestBody
                    )
                )
            ) {
                is Result.Error -> result.error.toCommandState()
                is Result.Success -> {
                    // When confirmation is required, the confirmer is not called and the state
                    // falls back to null.toCommandState().
                    if (result.data.requiresConfirmation) {
                        null.toCommandState()
                    } else {
                        handleOnConfirmationNotRequired(booking)
                    }
                }
            }
        }
        // The fallback covers a null bookingId, where let skips the whole update.
        return state ?: null.toCommandState()
    }
}
