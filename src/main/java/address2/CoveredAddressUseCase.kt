package address2

import app.error.AppError
import app.location3.LocationChecker
import app.result2.Result
import com.belronex.core.domain.model.address.DomainAddress

/** An address is valid when it has coordinates inside the service area (v1/coverage). */
class CoveredAddressUseCase(private val locationChecker: LocationChecker) : AddressUseCase {
    override suspend fun validate(address: DomainAddress): Result<Boolean> =
        address.coordinates?.let { locationChecker.isNearLocation(it.latitude, it.longitude) }
            ?: Result.ErrorResult(AppError("Address without coordinates"))
}
