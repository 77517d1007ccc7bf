/*
 * Hosts an address search screen in Compose: onCreateView returns a ComposeView that renders
 * AddressSearchScreen with the view model and modifier. Once the view exists, onViewCreated calls
 * bindScreen, which posts the toolbar and search field state. Each onResume then calls
 * viewModel.refresh. Subclasses pick the view model class and may override modifier or bindScreen.
 */
package app.address.search

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import app.di.BaseViewModelFragment2
import app.mandate.AddressSearchScreen
import app.passenger.theme.Dimens

abstract class SearchAddressFragment<T : SearchAddressViewModel>(viewModelClass: Class<T>)
    : BaseViewModelFragment2<T>(viewModelClass) {

    /**
     * Computed on every read, so each access builds a new top-padding Modifier.
     */
    @get:SuppressLint("ModifierFactoryExtensionFunction")
    open val modifier: Modifier
        get() = Modifier.padding(top = Dimens.contentTopPadding)

    override fun isFavouriteEditor(): Boolean = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)

        val context = requireContext()
        val contentView = ComposeView(context).apply {
            setContent { AddressSearchScreen(viewModel, modifier) }
        }

        return contentView
    }

    override fun onResume() {
        super.onResume()
        viewModel.refresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindScreen()
    }

    open fun bindScreen() {
        viewModel.updateScreenState()
    }
}
