package fallback

import android.content.Context
import app.address4.DomainCoordinates
import app.booking.current.TripRepository
import app.booking.request.DomainBooking
import app.result2.Result
import com.belronex.core.domain.model.address.DomainAddress
import com.vip.taxi.R
import geocode.GeocodeUseCase

/**
 * Puts the pickup of the booking being put together at the fallback point of the resources
 * (R.string.latitude/longitude), with its address when one is found there. A placed booking keeps
 * its pickup, and unreadable resources change nothing.
 */
class ResourceFallbackLocationUseCase(
    private val context: Context,
    private val geocodeUseCase: GeocodeUseCase,
    private val tripRepository: TripRepository,
) : FallbackLocationUseCase {

    override suspend fun useFallbackLocation() {
        val latitude = context.getString(R.string.latitude).toDoubleOrNull() ?: return
        val longitude = context.getString(R.string.longitude).toDoubleOrNull() ?: return
        val booking = (tripRepository.getTripHistory() as? Result.SuccessResult)?.data ?: DomainBooking()
        if (booking.bookingId != null) return
        booking.pickup = when (val address = geocodeUseCase.reverseGeocode(latitude, longitude)) {
            is Result.SuccessResult -> address.data
            is Result.ErrorResult -> DomainAddress(coordinates = DomainCoordinates(latitude, longitude))
        }
        tripRepository.updateTrip(booking)
    }
}
