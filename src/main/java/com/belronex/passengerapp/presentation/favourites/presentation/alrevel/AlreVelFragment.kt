/*
 * Edits one saved favourite that arrives through navigation arguments. onCreateView attaches
 * result and delete-confirmation observers. It then fills the fragment's view model with a delete
 * button, a name field, an address field and a toolbar whose title depends on the favourite type.
 * By that type, either the name field or the address field is enabled. The favourite is also
 * posted to the activity-scoped ManageFavouriteAddressSearchViewModel. The screen is drawn in
 * Compose by ToolbarScreen, bound to the view model, which is refreshed on every resume.
 */
package com.belronex.passengerapp.presentation.favourites.presentation.alrevel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import app.cell.CellActionModel
import com.belronex.core.domain.model.favourites.DomainFavouriteType
import app.favourite.edit.DeleteConfirmationObserver
import app.favourite.edit.FavouriteResultObserver
import app.payment.getStringFromApplication
import app.favourite.edit.AddressSelectedAction
import edit.BaseEditFavouriteFragment
import app.favourite.edit.ClearNameAction
import app.favourite.edit.DeleteSelectedAction
import app.favourite.edit.AlreVelFragmentArgs
import app.favourite.edit.AlreVelViewModel
import app.favourite.edit.RequestDismissAction
import app.favourite.edit.ValidateNameAction
import app.favourites.nav.ManageFavouriteAddressSearchViewModel
import app.toolbar.InputFieldModel
import app.toolbar.PrimaryButtonModel
import app.toolbar.ToolbarModel
import app.ui.toolbar.ToolbarScreen
import app.passenger.theme.PassengerAppTheme
import com.vip.taxi.R

class AlreVelFragment : BaseEditFavouriteFragment<AlreVelViewModel>(AlreVelViewModel::class.java) {

    /**
     * Scoped to the host activity, so it is shared with the activity and its other fragments and
     * outlives this fragment.
     */
    private val favouriteViewModel: ManageFavouriteAddressSearchViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        // Observing with viewLifecycleOwner removes these observers when the fragment's view is
        // destroyed, so recreated views do not stack duplicates.
        viewModel.resultEvent.observe(viewLifecycleOwner, FavouriteResultObserver(this))

        viewModel.deleteConfirmEvent.observe(viewLifecycleOwner, DeleteConfirmationObserver(this))

        val args: AlreVelFragmentArgs by navArgs()

        // Inside this block, this is the view model, so every action object and
        // getStringFromApplication call receives it.
        with(viewModel) {
            val favourite = args.favourite

            uiEvents.postValue(
                PrimaryButtonModel(
                    title = getStringFromApplication(this, R.string.generic_delete),
                    onClick = DeleteSelectedAction(this),
                )
            )
            selectTab(0)
            // The first field holds the editable favourite name; the second, set just below, shows
            // the address description and starts with no change or clear handlers.
            formState.value = InputFieldModel(
                title = getStringFromApplication(this, R.string.favourite_name_label),
                value = favourite.name,
                onValueChange = ValidateNameAction(this),
                onClear = ClearNameAction(this)
            )
            initialFormState.value = InputFieldModel(
                title = getStringFromApplication(this, R.string.favourite_address_label),
                value = favourite.address.description
            )
            this.favourite = favourite

            screenState.postValue(
                ToolbarModel(
                    title = when (favourite.type) {
                        DomainFavouriteType.HOME -> getStringFromApplication(this, R.string.favourite_edit_screen_title_home)
                        DomainFavouriteType.WORK -> getStringFromApplication(this, R.string.favourite_edit_screen_title_work)
                        DomainFavouriteType.CUSTOM -> getStringFromApplication(this, R.string.favourite_edit_screen_title_custom)
                    },
                    navigationIconModel = CellActionModel(
                        icon = R.drawable.ic_arrow_left,
                        onClick = RequestDismissAction(this)
                    ),
                    toolbarAction = createSaveMenuItem(true),
                )
            )
            // This has to come after both fields are assigned above, because copy() starts from
            // their current values; enabling them earlier would be overwritten.
            when (favourite.type) {
                // Home and work favourites keep their name fixed: the name field is disabled,
                // while the address field is enabled and opens address selection on click.
                DomainFavouriteType.HOME, DomainFavouriteType.WORK -> {
                    formState.value = formState.value.copy(isEnabled = false)
                    initialFormState.value =
                        initialFormState.value.copy(isEnabled = true, onClick = AddressSelectedAction(this))
                }

                // Custom favourites are the reverse: the name can be edited, and the address field
                // is disabled with no click handler.
                DomainFavouriteType.CUSTOM -> {
                    formState.value = formState.value.copy(isEnabled = true)
                    initialFormState.value =
                        initialFormState.value.copy(isEnabled = false, onClick = null)
                }
            }
        }

        // postValue delivers on the main thread later, so observers of the shared favourites see
        // this favourite after onCreateView returns.
        favouriteViewModel.favourites.postValue(args.favourite)

        // No XML layout is inflated; the returned ComposeView draws the toolbar, fields and button
        // from this fragment's view model.
        return ComposeView(requireContext()).apply {
            setContent {
                PassengerAppTheme {
                    ToolbarScreen(toolbarViewModel = viewModel)
                }
            }
        }
    }

    override fun isFavouriteEditor() = true

    override fun onResume() {
        super.onResume()

        // Runs on every resume, including a return from another screen, not only on first
        // creation.
        viewModel.refresh()
    }
}
