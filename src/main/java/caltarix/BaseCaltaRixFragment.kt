package caltarix

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import app.booking.ui2.showBookingScreen
import app.di.BaseViewModelFragment2

/**
 * The flight form's fragment base: its view is the flight form (showBookingScreen) over the view
 * model, which loads the booking's flight details each time the view is made.
 */
abstract class BaseCaltaRixFragment<T : CaltaRixViewModel>(viewModelClass: Class<T>) :
    BaseViewModelFragment2<T>(viewModelClass) {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        return ComposeView(requireContext()).apply { setContent { showBookingScreen(viewModel) } }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.load()
        viewModel.refresh()
    }
}
