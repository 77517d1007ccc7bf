package offer.datasource

import app.address4.DomainCoordinates
import app.booking.request.DomainOfferType
import app.booking.request.Fleets
import app.result2.Result

/** The fleets and their offers, with ETAs, for a route. */
interface OfferDataSource {
    suspend fun fetchFleets(
        domainOfferType: DomainOfferType,
        pickup: DomainCoordinates,
        destination: DomainCoordinates,
        businessAccountId: String,
        lang: String
    ): Result<Fleets>
}
