/*
 * Suspendable contract for validating a DomainAddress, returning a Result.
 */
package address2

import app.result2.Result
import com.belronex.core.domain.model.address.DomainAddress

interface AddressUseCase {
    suspend fun validate(address: DomainAddress): Result<Boolean>
}
