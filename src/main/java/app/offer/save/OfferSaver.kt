package app.offer.save

import app.result2.Status
import fleet.Offer

/** Sets the offer the draft booking is made with. */
interface OfferSaver {
    suspend fun save(offer: Offer): Status
}
