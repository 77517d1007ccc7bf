/*
 * Fetches feature flags over the network through a Resource-wrapped FeaturesApi and turns each
 * network outcome into a Result.
 */
package app.configuration

import app.error.AppError
import app.net.resource.NetworkResult
import app.net.resource.Resource
import app.result2.Result
import app.util.toAppError
import com.belronex.core.data.model.configuration.Features

class FeaturesNetworkDataSource(private val api: Resource<FeaturesApi>) : FeaturesDataSource {

    /**
     * A network error keeps its converted cause; any other NetworkResult kind becomes a generic
     * network error.
     */
    override suspend fun fetchFeatures(): Result<Features> =
        when (val response = api.request { api.value.fetchFeatures() }) {
            is NetworkResult.NetworkSuccess -> {
                // A success without a body still becomes an Error, so a Success here always
                // carries Features.
                response.data
                    ?.let { Result.Success(it) }
                    ?: Result.Error(AppError("network error - unexpected null response body"))
            }
            is NetworkResult.NetworkError -> Result.Error(response.error.toAppError())
            else -> Result.Error(AppError("network error"))
        }
}
