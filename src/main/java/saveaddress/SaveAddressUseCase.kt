/*
 * Common contract for saving a nullable address, returning a Status.
 */
package saveaddress

import com.belronex.core.domain.model.address.DomainAddress
import app.result2.Status

interface SaveAddressUseCase {
    suspend fun saveAddress(address: DomainAddress?): Status
}
