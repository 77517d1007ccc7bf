/*
 * Declares the deletion of a favourite as a suspending call that reports a Status.
 */
package favourites

import app.result2.Status
import com.belronex.core.domain.model.favourites.DomainFavourite

interface DeleteFavouriteUseCase {
  suspend fun deleteFavourite(favourite: DomainFavourite): Status
}
