/*
 * One autocomplete result: ordered rows, plus the address source if known.
 */
package address.autocomplete

import app.address4.AddressSource

data class AddressAutoCompleteItems(
    val items: List<AddressAutoCompleteItem>,
    val source: AddressSource? = null,
)
