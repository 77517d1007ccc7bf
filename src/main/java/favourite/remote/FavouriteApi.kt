/*
 * Declares suspending calls to update, add, delete and page through favourites; the three changes
 * return only a Status, while fetching returns the favourites in a Result.
 */
package favourite.remote

import app.result2.Result
import app.result2.Status
import com.belronex.core.data.model.favourites.FavouriteRequestBody
import favourite.domain.DomainFavourites

interface FavouriteApi {

    suspend fun updateFavourite(
        id: String,
        body: FavouriteRequestBody
    ): Status

    suspend fun addFavourite(
        body: FavouriteRequestBody
    ): Status

    suspend fun deleteFavourite(
        id: String
    ): Status

    suspend fun fetchFavourites(
        page: Int,
        pageSize: Int
    ): Result<DomainFavourites>

}
