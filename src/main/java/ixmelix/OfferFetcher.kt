/*
 * Contract for suspending lookups that yield a selection Result for an offer.
 */
package ixmelix

import selection.Result

interface OfferFetcher {
    suspend fun fetchOffer(): Result
}
