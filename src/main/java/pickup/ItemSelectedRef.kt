/*
 * Resolves an id to an autocomplete favourite and runs FavouriteSelectedCoroutine for it in the
 * view model's scope. Unknown ids and other item types are ignored.
 */
package pickup

import androidx.lifecycle.viewModelScope
import address.autocomplete.AddressAutoCompleteFavourite
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ItemSelectedRef(private val viewModel: PickupViewModel2) : (String) -> Unit {
    override fun invoke(id: String) {
        val adapterItem = viewModel.findFavourite(id) ?: return
        if (adapterItem is AddressAutoCompleteFavourite) {
            val domainFavourite = adapterItem.favourite
            // Runs on the IO dispatcher within viewModelScope, so the work is cancelled when the
            // view model is cleared.
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                FavouriteSelectedCoroutine(domainFavourite, viewModel)
            }
        }
    }
}
