/*
 * Implements AddressRepository by calling AddressApi through the Resource wrapper and mapping each
 * reply into domain types wrapped in Result. Each method runs its request inside api.execute and
 * then branches on the NetworkResult. A success with a usable body becomes SuccessResult, and a
 * success whose body or list is null becomes an ErrorResult. A NetworkError is converted with
 * toAppError, and any other outcome gets a fixed error message. Coordinates in every reply go
 * through CoordinatesMapper.toLatLng, and missing descriptions become empty strings.
 */
package app.address.network

import app.address4.AddressSource
import app.address4.DomainAddressList
import app.address4.DomainAddressSuggestion
import app.address4.DomainAddressSuggestionList
import app.address3.AddressRepository
import app.error.AppError
import app.net.resource.NetworkResult
import app.net.resource.Resource
import app.result2.Result
import app.util.toAppError
import booking.mapping.CoordinatesMapper
import com.belronex.core.domain.model.address.DomainAddress

class AddressNetworkDataSource internal constructor(
    private val api: Resource<AddressApi>,
) : AddressRepository {

    /**
     * Forwards a text search to the suggestions endpoint with radius always null, so no radius is
     * sent.
     */
    override suspend fun createAddress(
        search: String,
        lang: String,
        restrictInCountryCode: String,
        latitude: Double?,
        longitude: Double?,
    ): Result<DomainAddressSuggestionList> {
        return when (val response = api.execute {
            api.value.getSuggestions(
                search = search,
                lang = lang,
                restrictInCountryCode = restrictInCountryCode,
                latitude = latitude,
                longitude = longitude,
                radius = null
            )
        }) {
            is NetworkResult.NetworkSuccess -> {
                // A null body or a null suggestions list yields null here, which becomes an
                // ErrorResult below; an empty list still succeeds with no entries.
                val networkSuggestions = response.data?.let { responseBody ->
                    responseBody.suggestions?.filter { !it.id.isNullOrBlank() }?.map {
                        // Suggestions with a null or blank id are dropped first, so the
                        // empty-string fallback for id is never taken; for ids "a", " " and null,
                        // only "a" survives.
                        DomainAddressSuggestion(
                            id = it.id ?: "",
                            address = DomainAddress(
                                description = it.description ?: "",
                                coordinates = CoordinatesMapper.toLatLng(it.info?.coordinates),
                                types = it.locationTypes
                            )
                        )
                    }?.let { suggestions ->
                        val suggestionsSource = if (responseBody.source == "google") AddressSource.GOOGLE else null

                        // The source is GOOGLE only for the exact string "google"; any other
                        // value, including null, gives a null source.
                        DomainAddressSuggestionList(
                            suggestions,
                            suggestionsSource
                        )
                    }
                }

                networkSuggestions?.let {
                    Result.SuccessResult(it)
                } ?: Result.ErrorResult(AppError("network error - unexpected null response body"))
            }
            is NetworkResult.NetworkError -> Result.ErrorResult(response.error.toAppError())
            else -> Result.ErrorResult(AppError("network error - unable to fetch suggestions"))
        }
    }

    /**
     * Fetches one suggestion by id and maps its body into a single DomainAddress.
     */
    override suspend fun getAddress(
        suggestionId: String,
        lang: String,
    ): Result<DomainAddress> {
        return when (val response = api.execute {
            api.value.getSuggestionDetails(
                suggestionId = suggestionId,
                lang = lang
            )
        }) {
            is NetworkResult.NetworkSuccess -> {
                // Unlike the list methods, no field here can turn a non-null body into an error;
                // only a null body does.
                val networkAddress = response.data?.let { responseBody ->
                    DomainAddress(
                        description = responseBody.description ?: "",
                        coordinates = CoordinatesMapper.toLatLng(responseBody.coordinates),
                        types = responseBody.locationTypes
                    )
                }

                networkAddress?.let {
                    Result.SuccessResult(it)
                } ?: Result.ErrorResult(AppError("network error - unexpected null response body"))
            }
            is NetworkResult.NetworkError -> Result.ErrorResult(response.error.toAppError())
            else -> Result.ErrorResult(AppError("network error - unable to fetch suggestion details"))
        }
    }

    /**
     * Reverse geocodes a point; limit is passed as its decimal string, so 5 becomes "5", and null
     * leaves the parameter out.
     */
    override suspend fun findAddressByCoordinates(
        lang: String,
        latitude: Double,
        longitude: Double,
        limit: Int?,
    ): Result<DomainAddressList> {
        return when (val response = api.execute {
            api.value.reverseGeocode(
                lang = lang,
                latitude = latitude,
                longitude = longitude,
                limit = limit?.toString()
            )
        }) {
            is NetworkResult.NetworkSuccess -> {
                val networkAddressList = response.data?.let { responseBody ->
                    responseBody.results?.map {
                        // Results are not filtered here, and the response's source string is
                        // copied through unchanged instead of being mapped to AddressSource.
                        DomainAddress(
                            description = it.description ?: "",
                            coordinates = CoordinatesMapper.toLatLng(it.coordinates),
                            types = it.locationTypes
                        )
                    }?.let { addresses ->
                        DomainAddressList(
                            suggestions = addresses,
                            source = responseBody.source
                        )
                    }
                }

                networkAddressList?.let {
                    Result.SuccessResult(it)
                } ?: Result.ErrorResult(AppError("network error - unexpected null response body"))
            }
            is NetworkResult.NetworkError -> Result.ErrorResult(response.error.toAppError())
            else -> Result.ErrorResult(AppError("network error - unable to fetch addresses"))
        }
    }
}
