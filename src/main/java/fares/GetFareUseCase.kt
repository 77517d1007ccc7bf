package fares

import app.result2.Result
import booking.fare.FareForOfferUseCase
import fare.DomainFare
import fleet.Offer

/** The fare of one offer along the booking's route (v2/fare). */
class GetFareUseCase(val fareForOffer: FareForOfferUseCase) {
    suspend operator fun invoke(offer: Offer): Result<DomainFare> = fareForOffer.fetchFare(offer.key)
}
