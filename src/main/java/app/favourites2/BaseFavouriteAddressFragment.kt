/*
 * Base fragment for favourite address screens, built on the address search fragment with view
 * model type T. Each subclass supplies sharedViewModel. Before the view is built, it subscribes to
 * T's addressLiveData so addresses the view model posts reach the screen.
 */
package app.favourites2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.address.search.SearchAddressFragment
import app.favourites.BaseFavouritesViewModel
import rating.AddressObserver

abstract class BaseFavouriteAddressFragment<T: BaseFavouriteAddressViewModel>(
    viewModelClass: Class<T>
) : SearchAddressFragment<T>(viewModelClass) {

    /** The flow activity's view model, which holds the favourite being edited. */
    abstract val sharedViewModel: BaseFavouritesViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Tying the observer to viewLifecycleOwner removes it when the view is destroyed, so a
        // recreated view does not stack observers.
        viewModel.addressLiveData.observe(viewLifecycleOwner, AddressObserver(this, 1))
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    companion object {
        const val defaultFlags = 0
    }
}
