/*
 * Input field state with an optional cell action; isAddressSet defaults to false.
 */
package app.toolbar

import app.cell.CellActionModel

data class AddressInputFieldModel(
    val inputFieldModel: InputFieldModel,
    val action: CellActionModel? = null,
    val isAddressSet: Boolean = false,
)
