package address

import app.places.PlaceId

/**
 * Clears the via field of this id and its chosen address, as the field's own clear does.
 */
internal class ClearViaFieldAction(
    private val viewModel: AddressViewModel,
    private val placeId: PlaceId
) : () -> Unit {
    override fun invoke() {
        viewModel.fieldType = placeId
        viewModel.applyViaSelection()
    }
}
