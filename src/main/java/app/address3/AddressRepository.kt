/*
 * Declares the suspend operations for address lookup by coordinates with an optional radius, for
 * creating an address, which yields a suggestion list, and for fetching one address by place and
 * session ids.
 */
package app.address3

import app.address4.DomainAddressList
import app.address4.DomainAddressSuggestionList
import app.result2.Result

import com.belronex.core.domain.model.address.DomainAddress

interface AddressRepository {

    suspend fun findAddressByCoordinates(
        placeId: String,
        latitude: Double,
        longitude: Double,
        radius: Int?
    ): Result<DomainAddressList>

    suspend fun createAddress(
        placeId: String,
        s: String,
        countryCode: String,
        latitude: Double?,
        longitude: Double?
    ): Result<DomainAddressSuggestionList>

    suspend fun getAddress(placeId: String, sessionId: String): Result<DomainAddress>
}
