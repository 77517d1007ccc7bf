/*
 * Fetches a fare over the network and turns the outcome into a Result of DomainFare. The API call
 * runs inside the Resource wrapper's execute, and its NetworkResult is split three ways. A
 * successful body with a fare type is mapped field by field, network errors are converted with
 * toAppError, and any other outcome becomes a generic AppError.
 */
package fare.remote

import app.error.AppError
import app.net.resource.NetworkResult
import app.net.resource.Resource
import app.net.resource.letIfBothNonNull
import app.result2.Result
import app.result2.Result.ErrorResult
import app.result2.Result.SuccessResult
import app.util.toAppError
import booking.mapping.RangeFactory
import booking.mapping.toDomainFareType
import booking.mapping.toDomainMonetaryAmount
import com.belronex.core.data.model.fare.FetchFareRequestBody
import fare.DomainFare
import fare2.FareRepository

/**
 * Implements FareRepository by going through the wrapped FareApi instead of calling Retrofit
 * directly.
 */
class FareNetworkDataSource(
    val fareApi: Resource<FareApi>
) : FareRepository {

    override suspend fun fetchFare(
        fetchFareRequestBody: FetchFareRequestBody
    ): Result<DomainFare> {
        // The wrapped call's result is bound here so each branch can read its data or error after
        // smart casting.
        return when (val fareResponseResult = fareApi.execute {
            fareApi.api.fetchFare(
                fetchFareRequestBody
            )
        }) {
            is NetworkResult.NetworkSuccess -> {
                // A missing body and a body without a fare type are reported as different errors
                fareResponseResult.data?.let { fareResponse ->
                    fareResponse.type?.let { fareType ->
                        DomainFare(
                            price = fareResponse.price,
                            roundedPrice = fareResponse.roundedPrice,
                            priceRange = letIfBothNonNull(
                                fareResponse.minimumFare,
                                fareResponse.maximumFare,
                                RangeFactory
                            ),
                            surgePrice = toDomainMonetaryAmount(fareResponse.surgePrice),
                            type = fareType.toDomainFareType()
                        )
                    }?.let {
                        // Reached only when both the body and its type are non-null; a null type
                        // makes the chain null, so the elvis below returns the mapping error.
                        SuccessResult(
                            it
                        )
                    } ?: ErrorResult(
                        AppError(
                            "Unable to map response to DomainFare"
                        )
                    )
                } ?: ErrorResult(
                    AppError(
                        "network response error - invalid null response body"
                    )
                )
            }

            is NetworkResult.NetworkError -> {
                // Converts the network error itself, so its details survive instead of being
                // replaced by a fixed message.
                ErrorResult(
                    fareResponseResult.error.toAppError()
                )
            }

            else -> {
                // Catches every NetworkResult that is neither success nor error and reports it
                // with one generic message.
                ErrorResult(
                    AppError(
                        "network error - unable to fetch fare"
                    )
                )
            }
        }
    }
}
