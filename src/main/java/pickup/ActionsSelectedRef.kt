/*
 * Function object that resolves an id to a favourite item and passes its favourite to
 * onFavouriteSelected, ignoring unknown ids and non-autocomplete items.
 */
package pickup

import address.autocomplete.AddressAutoCompleteFavourite

class ActionsSelectedRef(private val viewModel: PickupViewModel2) : (String) -> Unit {
    override fun invoke(id: String) {
        val adapterItem = viewModel.findFavourite(id) ?: return
        if (adapterItem is AddressAutoCompleteFavourite) {
            viewModel.onFavouriteSelected(adapterItem.favourite)
        }
    }
}
