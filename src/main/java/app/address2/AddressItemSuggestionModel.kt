/*
 * An AddressItem that pairs a suggestion cell with its ItemType and a nullable id.
 */
package app.address2

import app.cell.AddressSuggestionCell
import itemtype.ItemType

data class AddressItemSuggestionModel(
    val id: String?,
    val cell: AddressSuggestionCell,
    val type: ItemType
): AddressItem
