package geocode

import app.result2.Result
import com.belronex.core.domain.model.address.DomainAddress

/** The address at a point (the backend's GET v1/geo/geocoder/reverse). */
interface GeocodeUseCase {
    suspend fun reverseGeocode(latitude: Double, longitude: Double): Result<DomainAddress>
}
