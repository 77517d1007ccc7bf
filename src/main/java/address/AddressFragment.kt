/*
 * Hosts the address-entry screen: it inflates a data-bound layout, fills its three Compose slots
 * with the primary, secondary and tertiary content in the passenger theme, and binds the view
 * model of type T. The view model loads items when the view is created and refreshes on every
 * resume.
 */
package address

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.booking.callbacks.ViewModelFragment
import com.vip.taxi.booking.R
import app.booking.bindings.AddressFragmentBinding
import app.ui.favourites.FavouriteActionsViewModel
import app.passenger.theme.PassengerAppTheme

abstract class AddressFragment<T : AddressViewModel>(viewModelClass: Class<T>) :
    ViewModelFragment<T>(viewModelClass) {

    /**
     * Must be assigned before onCreateView runs, because the observer setup reads it and an unset
     * lateinit property throws.
     */
    internal lateinit var favouriteActionsViewModel: FavouriteActionsViewModel
    lateinit var binding: AddressFragmentBinding

    override val viewType: Int
        get() = 2

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_address, container, false)
        binding.dynamicContentCompose.setContent { PassengerAppTheme { PrimaryContentLambda(this) } }
        binding.fieldsCompose.setContent { PassengerAppTheme { SecondaryContentLambda(this) } }
        binding.scrollView.setOnScrollChangeListener(ViewScrollListener)
        binding.suggestionsCompose.setContent { PassengerAppTheme { TertiaryContent(this) } }
        // Setting the lifecycle owner lets LiveData bound in the layout update while the view is
        // alive.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setAddressModel(viewModel)
        favouriteActionsViewModel.selectedFavourite.observe(viewLifecycleOwner, ChangeObserver { item ->

        })
        viewModel.loadItems()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        viewModel.refresh()
    }
}
