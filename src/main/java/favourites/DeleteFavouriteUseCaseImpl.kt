/*
 * Deletes a favourite by its id through FavouriteApi, and rejects a favourite without an id before
 * any request is made.
 */
package favourites

import app.error.AppError
import app.result2.Status
import app.result2.Status.ErrorStatus
import com.belronex.core.domain.model.favourites.DomainFavourite
import favourite.remote.FavouriteApi

class DeleteFavouriteUseCaseImpl(private val repository: FavouriteApi) : DeleteFavouriteUseCase {
  override suspend fun deleteFavourite(favourite: DomainFavourite): Status {
    // A null id yields an ErrorStatus without calling the API.
    return favourite.id?.let { repository.deleteFavourite(it) }
      ?: ErrorStatus(
        AppError("Unable to delete a favourite without an id.")
      )
  }
}
