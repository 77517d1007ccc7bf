/*
 * Implements FavouriteApi on top of FavouritesApi, running each request through the Resource
 * wrapper's execute and turning its NetworkResult into app results. The create, update and delete
 * calls report success as Status.Loading and a network error as ErrorStatus with the converted
 * error. Any other result becomes an ErrorStatus with a fixed message. Fetching turns the response
 * body into DomainFavourites and drops entries without a usable id.
 */
package app.favourites.network

import app.error.AppError
import app.net.resource.NetworkResult.NetworkError
import app.net.resource.NetworkResult.NetworkSuccess
import app.net.resource.Resource
import app.result2.Result
import app.result2.Status
import app.util.toAppError
import booking.mapping.toDomainFavourite
import com.belronex.core.data.model.favourites.FavouriteRequestBody
import favourite.domain.DomainFavourites
import favourite.remote.FavouriteApi

class FavouritesNetworkDataSource(
    private val apiProvider: Resource<FavouritesApi>,
) : FavouriteApi {

    /**
     * Success is reported as Status.Loading, the same as addFavourite and deleteFavourite, so
     * callers get Loading rather than a separate done state after a finished write.
     */
    override suspend fun updateFavourite(
        favouriteId: String,
        favouriteRequestBody: FavouriteRequestBody
    ): Status = when (val result = apiProvider.execute {
        apiProvider.api.alreVel(favouriteId, favouriteRequestBody)
    }) {
        is NetworkSuccess -> Status.Loading
        is NetworkError -> Status.ErrorStatus(result.error.toAppError())
        else -> Status.ErrorStatus(AppError("network error - unable to edit favourite"))
    }

    override suspend fun addFavourite(favouriteRequestBody: FavouriteRequestBody): Status =
        when (val result = apiProvider.execute {
            apiProvider.api.addFavourite(favouriteRequestBody)
        }) {
            is NetworkSuccess -> Status.Loading
            is NetworkError -> Status.ErrorStatus(result.error.toAppError())
            else -> Status.ErrorStatus(AppError("network error - unable to create favourite"))
        }

    override suspend fun deleteFavourite(favouriteId: String): Status =
        when (val result = apiProvider.execute {
            apiProvider.api.deleteFavourite(favouriteId)
        }) {
            is NetworkSuccess -> Status.Loading
            is NetworkError -> Status.ErrorStatus(result.error.toAppError())
            else -> Status.ErrorStatus(AppError("network error - unable to delete favourite"))
        }

    /**
     * page and maxPerPage are passed through unchecked; any paging limits come from the server.
     */
    override suspend fun fetchFavourites(
        page: Int,
        maxPerPage: Int
    ): Result<DomainFavourites> =
        when (val result = apiProvider.execute {
            apiProvider.api.fetchFavourites(page, maxPerPage)
        }) {
            is NetworkSuccess -> {
                // A success with a null body is still reported as an ErrorResult, with its own
                // message.
                result.data?.let {
                    // Home and work are kept only when their id is neither null nor blank,
                    // otherwise they become null. Customs keeps only entries with such an id, and
                    // a missing list becomes empty. For example, custom ids "a", "" and null give
                    // just the entry "a".
                    Result.SuccessResult(
                        DomainFavourites(
                            home = it.home?.takeIf { h -> h.id.isNullOrBlank().not() }?.toDomainFavourite(),
                            work = it.work?.takeIf { w -> w.id.isNullOrBlank().not() }?.toDomainFavourite(),
                            customs = it.customs?.filter { c -> c.id.isNullOrBlank().not() }?.map { c -> c.toDomainFavourite() } ?: emptyList()
                        )
                    )
                } ?: Result.ErrorResult(AppError("network error - unexpected null response body"))
            }

            is NetworkError -> Result.ErrorResult(result.error.toAppError())
            else -> Result.ErrorResult(AppError("network error - unable to fetch favourites"))
        }
}
