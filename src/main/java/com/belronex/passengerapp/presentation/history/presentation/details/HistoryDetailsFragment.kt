/*
 * Shows one past booking's details in Compose through BookingDetailsScreen. The booking id comes
 * from the navigation arguments. It is fetched only when the view is created without saved state,
 * while refresh runs on every view creation.
 */
package com.belronex.passengerapp.presentation.history.presentation.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.viewModelScope
import app.booking.details.BookingDetailsScreen
import app.di.BaseViewModelFragment2
import app.history.details.HistoryDetailsFragmentArgs
import app.history.details.HistoryDetailsViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** A past ride's receipt (BookingDetailsScreen): route, driver, fare, discounts and payment (v3/history/details). */
class HistoryDetailsFragment : BaseViewModelFragment2<HistoryDetailsViewModel>(HistoryDetailsViewModel::class.java) {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        return ComposeView(requireContext()).apply { setContent { BookingDetailsScreen(viewModel) } }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bookingId = HistoryDetailsFragmentArgs.fromBundle(requireArguments()).bookingId
        // Saved state means the fragment is being recreated, so the tab choice and the fetch are
        // not repeated.
        if (savedInstanceState == null) {
            // Loading until the receipt arrives.
            viewModel.selectTab(2)
            // The fetch runs on the IO dispatcher in the view model's scope, so it is tied to the
            // view model rather than to this view.
            viewModel.viewModelScope.launch(Dispatchers.IO) { viewModel.fetchHistoryDetailsCoroutine(bookingId) }
        }
        viewModel.refresh()
    }
}
