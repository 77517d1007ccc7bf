package app.booking2

import app.auth4.AuthGateway
import app.booking.current.TripRepository
import app.booking.remote.BookingRemoteSource
import app.booking.request.DomainBooking
import app.error.AppError
import app.result2.Result
import app.result2.Status
import app.util.isKnown
import kotlinx.coroutines.flow.MutableStateFlow
import response.ApiResponse

/**
 * Holds at most one booking in memory. Every Status method here returns Status.Loading, never
 * the stored booking; only getTripHistory, getCurrentBooking and current expose it.
 */
class InMemoryBookingRepository : TripRepository, BookingRemoteSource, AuthGateway {

    /** A copy of the stored booking each time one is stored or forgotten: the booking map follows it. */
    val current = MutableStateFlow<DomainBooking?>(null)

    private var booking: DomainBooking? = null
        set(value) {
            field = value
            current.value = value?.copy()
        }

    override suspend fun getActiveTrip(): Status {
        return Status.Loading
    }

    override suspend fun getPendingTrip(): Status {
        booking = null
        return Status.Loading
    }

    override suspend fun updateTrip(trip: app.booking.request.DomainBooking): Status {
        // Merging only happens when the incoming trip has an id equal to the stored one. Otherwise
        // the trip replaces the stored booking unchanged.
        trip.bookingId?.let { bookingId ->
            if (booking?.bookingId == bookingId) {
                booking?.fields?.let { fields ->
                    if (trip.fields == null) {
                        // An update without fields keeps the fields stored earlier.
                        trip.fields = fields
                    }
                }
                val paymentMethod = booking?.paymentMethod
                val paymentMethod2 = trip.paymentMethod
                paymentMethod?.let { paymentMethod ->
                    // Keep the previously chosen payment method when the update falls back to the default one
                    if (paymentMethod.isKnown() && paymentMethod2 != null && paymentMethod2.isKnown() && paymentMethod.id != "DEFAULT" && paymentMethod2.id == "DEFAULT") {
                        trip.paymentMethod = paymentMethod
                    }
                }
            }
        }
        booking = trip
        return Status.Loading
    }

    override suspend fun getTripHistory(): Result<DomainBooking> {
        return booking?.let {
                // Hands out a copy, not the stored instance itself.
                Result.SuccessResult(it.copy())
        } ?: Result.ErrorResult(AppError("No in memory booking found"))
    }

    /** A copy of the stored booking: placed once it has an id, else still being put together. */
    override suspend fun getCurrentBooking(): ApiResponse = booking?.copy()?.let {
        if (it.bookingId != null) ApiResponse.ApiBooking(it) else ApiResponse.BookingTipPending(it)
    } ?: ApiResponse.BookingTipNotFound

    /** Stores the booking as the current one, as updateTrip does. */
    override suspend fun authenticate(booking: DomainBooking): Status = updateTrip(booking)
}
