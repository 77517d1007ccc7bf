/*
 * Fetches recent addresses through the wrapped Retrofit API and turns them into domain recents,
 * serving both the lookup use case and the recents repository. Each call runs inside
 * Resource.call, and the NetworkResult it returns is mapped to a success or an error Result.
 */
package recents

import app.error.AppError
import app.net.resource.NetworkResult
import app.net.resource.Resource
import app.net.resource.letIfBothNonNull
import app.result2.Result
import app.usecase.misc.LookupUseCase
import app.util.toAppError
import booking.mapping.LatLngFactoryThird as LatLngFromDoublesFactoryAlt
import com.belronex.core.domain.model.address.DomainAddress
import recents2.DomainRecent
import recents2.DomainRecents
import recentsdata.RecentsRepository

class RecentsNetworkDataSource(
    private val api: Resource<RecentsApi>
) : LookupUseCase, RecentsRepository {

    /** The server's choice of how many. */
    override suspend fun fetchRecents(): Result<DomainRecents> = lookup(null)

    /**
     * Any max, null included, is passed straight to the API with no validation or clamping here.
     */
    override suspend fun lookup(max: Int?): Result<DomainRecents> {

        // Only NetworkSuccess and NetworkError are handled by name; any other NetworkResult falls
        // to the generic error.
        return when (val response = api.call { api.value.getRecents(max) }) {

            is NetworkResult.NetworkSuccess -> {

                // A null body makes the whole chain null, and each recent whose id is null, empty
                // or only whitespace is skipped, so ids ["a", " ", null] yield one entry.
                val recentsList = response.data
                    ?.filter { !it.id.isNullOrBlank() }
                    ?.map { recent ->

                        val recentId = recent.id ?: ""

                        // A missing address text becomes an empty description, and location types
                        // are passed through unchanged.
                        val recentDomainAddress = DomainAddress(
                            description = recent.address ?: "",
                            coordinates = letIfBothNonNull(
                                recent.latitude,
                                recent.longitude,
                                LatLngFromDoublesFactoryAlt
                            ),
                            types = recent.locationTypes
                        )

                        DomainRecent(recentId, recentDomainAddress)
                    }
                    ?.let { DomainRecents(it) }

                // Only a null body reaches this error; an empty list still succeeds as an empty
                // DomainRecents.
                recentsList
                    ?.let { result -> Result.SuccessResult(result) }
                    ?: Result.ErrorResult(AppError("network error - unexpected null response body"))
            }
            is NetworkResult.NetworkError -> Result.ErrorResult(response.error.toAppError())
            else -> Result.ErrorResult(AppError("network error - unable to fetch recents"))
        }


    }
}
