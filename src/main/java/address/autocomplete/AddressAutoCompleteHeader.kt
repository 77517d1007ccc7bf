/*
 * Autocomplete header row carrying a header type; its id is optional.
 */
package address.autocomplete

data class AddressAutoCompleteHeader(
    override val id: String? = null,
    val type: AddressAutoCompleteHeaderType,
) : AddressAutoCompleteItem
