/*
 * Fetches fleet offers from the remote offer service and turns them into domain fleets for
 * OfferDataSource. fetchFleets maps the domain offer type to the service's path type and runs the
 * request through the Resource's safeApiCall. It then turns each network outcome into a Result. In
 * a successful body, offers are grouped into Fleet objects, and fleets left with no usable
 * selection are dropped.
 */
package offer.network

import app.booking.request.DomainOfferType
import app.booking.request.Fleet
import app.booking.request.Fleets
import app.address4.DomainCoordinates
import app.error.AppError
import app.net.resource.NetworkResult
import app.net.resource.Resource
import app.result2.Result
import app.util.toAppError
import booking.mapping.toDomainOffer
import booking.mapping.toFleetTypeCode
import com.belronex.core.data.model.offer.Offer
import com.belronex.core.data.model.offer.OfferType
import offer.datasource.OfferDataSource

class OfferNetworkDataSource(
    private val api: Resource<OfferService>
) : OfferDataSource {

    override suspend fun fetchFleets(
        domainOfferType: DomainOfferType,
        pickup: DomainCoordinates,
        destination: DomainCoordinates,
        businessAccountId: String,
        lang: String
    ): Result<Fleets> {
        // Only NetworkSuccess and NetworkError get their own handling; any other NetworkResult
        // becomes a generic fetch-fleets error.
        return when (val result = api.safeApiCall {
            api.value.fetchOffersEta(
                offerType = when (domainOfferType) {
                    DomainOfferType.Standard -> OfferType.standard
                    DomainOfferType.Delivery -> OfferType.delivery
                },
                pickupLatitude = pickup.latitude,
                pickupLongitude = pickup.longitude,
                destinationLatitude = destination.latitude,
                destinationLongitude = destination.longitude,
                businessAccountId = businessAccountId,
                lang = lang
            )
        }) {
            is NetworkResult.NetworkSuccess -> {
                // A success with no body is an error, but a body with null offers gives an empty
                // Fleets.
                val body = result.body ?: return Result.ErrorResult(
                    AppError("network response error - invalid null response body")
                )
                Result.SuccessResult(
                    Fleets(body.offers?.toFleets() ?: emptyList())
                )
            }

            is NetworkResult.NetworkError -> Result.ErrorResult(result.error.toAppError())
            else -> Result.ErrorResult(AppError("network error - unable to fetch fleets"))
        }
    }

    /**
     * Offers with a null or blank fleetId are dropped before grouping, so each group key is
     * non-blank; e.g. offers A(f1), B(f1), C(null) give one fleet f1 built from A and B.
     */
    private fun List<Offer>.toFleets(): List<Fleet> {
        return filter { !it.fleetId.isNullOrBlank() }
            .groupBy { it.fleetId }.map { entry ->
                val first = entry.value.first()
                val selections = entry.value
                    .filter { !it.id.isNullOrBlank() }
                    .mapNotNull { toDomainOffer(it) }
                Fleet(
                    id = first.fleetId ?: "",
                    name = first.properties?.companyName ?: "",
                    // A missing fleet type maps to code 0
                    type = first.fleetType?.let { toFleetTypeCode(it) }
                        ?: 0,
                    selections = selections
                )
            }.filter { it.selections.isNotEmpty() }
    }

}
