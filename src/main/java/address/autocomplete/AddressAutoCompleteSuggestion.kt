package address.autocomplete

import app.address4.AddressSource
import com.belronex.core.domain.model.address.DomainAddress

/**
 * Address suggestion row pairing a non-null id with its DomainAddress, and the provider that gave it
 * when known.
 */
data class AddressAutoCompleteSuggestion(
    override val id: String,
    val address: DomainAddress,
    val provider: AddressSource? = null,
) : AddressAutoCompleteItem
