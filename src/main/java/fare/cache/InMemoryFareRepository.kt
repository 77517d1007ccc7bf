/*
 * Holds at most one DomainFare in memory: addFavourite replaces it, refreshFavourites clears it,
 * and getFavourites returns it, or a Failure when none is held.
 */
package fare.cache

import app.error.AppError
import app.favourites3.FavouritesRepository
import app.result2.Result
import app.result2.Status
import fare.DomainFare

public class InMemoryFareRepository : FavouritesRepository {
  private var cachedFare: DomainFare? = null

  override suspend fun getFavourites(): Result<DomainFare> {
    return cachedFare?.let { Result.Success(it) }
      ?: Result.Failure(AppError("No in memory fare found"))
  }

  override suspend fun refreshFavourites(): Status {
    cachedFare = null
    // Both mutators report Status.Loading whatever their input.
    return Status.Loading
  }

  override suspend fun addFavourite(fare: DomainFare): Status {
    cachedFare = fare
    return Status.Loading
  }
}
