/*
 * Autocomplete row wrapping a DomainRecent under a non-null id.
 */
package address.autocomplete

import recents2.DomainRecent

data class AddressAutoCompleteRecent(
    override val id: String,
    val recent: DomainRecent,
) : AddressAutoCompleteItem
