package address.autocomplete

import com.belronex.core.domain.model.address.DomainAddress

/**
 * Address suggestion row pairing a non-null id with its DomainAddress.
 */
data class AddressAutoCompleteSuggestion(
    override val id: String,
    val address: DomainAddress,
) : AddressAutoCompleteItem
