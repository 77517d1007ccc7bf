/*
 * Fetches fleets and saves the first offer of the first fleet through OfferSaver, reporting the
 * outcome as a selection Result. A network error maps to Result.Loading, and a successful save
 * maps to Success carrying the offer key. Every other outcome becomes an Error with its own
 * message.
 */
package ixmelix

import app.error.AppError
import app.fleet.repository.FleetRepository
import fleetresults.FleetsResult
import app.offer.save.OfferSaver
import app.result2.Status
import selection.Result

class FetchAndSaveOfferUseCase(
    private val fleetRepository: FleetRepository,
    private val offerSaver: OfferSaver
) : OfferFetcher {

    override suspend fun fetchOffer(): Result {
        return when (val result = fleetRepository.fetchFleets()) {
            is FleetsResult.NetworkError -> {
                Result.Loading
            }
            is FleetsResult.Success -> {
                val fleets = result.fleets.fleets
                // Only the first fleet's first offer is used
                val firstOffer = if (fleets.isEmpty() || fleets[0].offers.isEmpty()) {
                    null
                } else {
                    fleets[0].offers.first()
                }

                // An empty fleet list, or a first fleet with no offers, ends here as the no-offer
                // error.
                if (firstOffer != null) {
                    val saveResult = offerSaver.save(firstOffer)
                    // In the save status, Loading is the success path that returns the offer key.
                    when (saveResult) {
                        is Status.Loading -> Result.Success(firstOffer.key)
                        is Status.ErrorStatus -> Result.Error(AppError("Could not save offer to current booking"))
                    }
                } else {
                    Result.Error(AppError("No delivery offer found"))
                }
            }
            else -> {
                Result.Error(AppError("Unable to fetch fleets"))
            }
        }
    }
}
