package address.details

import app.address3.AddressRepository
import app.net.resource.getLanguageTagLowercase
import app.result2.Result
import com.belronex.core.domain.model.address.DomainAddress
import java.util.Locale

/** The full address (with coordinates) of an address suggestion, by the suggestion's id. */
fun interface FetchAddressDetailsUseCase {
    suspend operator fun invoke(requestParams: String): Result<DomainAddress>
}

/** Looks the suggestion up through the backend's geo details, in the device's language. */
class FetchAddressDetailsUseCaseImpl(private val addressRepository: AddressRepository) : FetchAddressDetailsUseCase {
    override suspend fun invoke(requestParams: String): Result<DomainAddress> =
        addressRepository.getAddress(requestParams, getLanguageTagLowercase(Locale.getDefault()))
}
