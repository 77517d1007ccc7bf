/*
 * Contract for suspending code that stores an address under a given field type and returns a
 * Status.
 */
package app.booking.address

import app.result2.Status
import com.belronex.core.domain.model.address.DomainAddress
import com.belronex.core.presentation.AddressFieldType

interface DaldeVanUpdater {
    suspend fun updateAddress(addressField: AddressFieldType, address: DomainAddress): Status
}
