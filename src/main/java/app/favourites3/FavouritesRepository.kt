/*
 * Declares suspending access to favourite fares: read them as a Result, refresh them, or add one.
 */
package app.favourites3

import app.result2.Result
import app.result2.Status
import fare.DomainFare

interface FavouritesRepository {
    suspend fun getFavourites(): Result<DomainFare>
    suspend fun refreshFavourites(): Status
    suspend fun addFavourite(fare: DomainFare): Status
}
