package app.rating2

import app.booking.request.DomainBooking
import app.bookings.unrated.FetchUnratedBookingUseCase
import app.error.AppError
import app.result2.Result
import app.store.PreferenceStore
import payment.store.FlagStore

class RequestUnratedBookingUseCase(
    private val store: PreferenceStore,
    private val bookingSource: FetchUnratedBookingUseCase
) : FlagStore<DomainBooking> {
    /**
     * A booking without an id stores nothing, so the next load will still offer it.
     */
    override suspend fun save(booking: DomainBooking) {
        booking.bookingId?.let { store.save(LAST_SEEN_RATING_BOOKING_ID, it, null) }
    }

    /**
     * Returns Error both when fetching fails and when the prompt should be suppressed, so callers
     * cannot tell the two apart. Loading never records the booking as seen; callers must call
     * save themselves.
     */
    override suspend fun load(): Result<DomainBooking> {
        return when (val result = bookingSource.fetchUnratedBooking()) {
            is Result.Success -> {
                val booking = result.data
                // Without an id there is nothing to compare against, so no prompt is offered.
                val lastSeenBookingId = booking.bookingId ?: return Result.Error(
                    AppError("Missing booking id.")
                )
                // The prompt is shown only when the stored id differs or cannot be read
                val alreadySeen = when (val storedBookingId = store.load(LAST_SEEN_RATING_BOOKING_ID)) {
                    is Result.Success -> storedBookingId.data == lastSeenBookingId
                    is Result.Error -> false
                }
                val shouldNotShowPrompt = alreadySeen

                if (shouldNotShowPrompt) {
                    Result.Error(AppError("Should not show prompt."))
                } else {
                    Result.Success(booking)
                }
            }
            is Result.Error -> Result.Error(
                AppError(message = "Error fetching bookings.")
            )
        }
    }

    private companion object {
        const val LAST_SEEN_RATING_BOOKING_ID = "LAST_SEEN_RATING_BOOKING_ID"
    }
}
