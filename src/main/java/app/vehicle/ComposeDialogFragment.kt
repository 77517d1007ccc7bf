/*
 * Abstract base fragment that renders OffersScreen for its VehicleListViewModel in a ComposeView
 * and ties the screen's lifecycle to that view model. Cancelling tells the view model to dismiss,
 * every resume reloads the offers, and subclasses set up their views in initViews once the view
 * exists.
 */
package app.vehicle

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import app.booking.ui2.OffersScreen
import app.di.BaseViewModelFragment

internal abstract class ComposeDialogFragment<T : VehicleListViewModel>(
    viewModelClass: Class<T>
) : BaseViewModelFragment<T>(viewModelClass) {

    override fun getTheme() = getThemeStyleRes()

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)

        viewModel.onDismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = ComposeView(requireContext()).apply {
        setContent {
            OffersScreen(viewModel)
        }
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, not only the first, so the offers are fetched again each time the
        // fragment comes back to the foreground.
        viewModel.reloadOffers()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    abstract fun initViews()
}
