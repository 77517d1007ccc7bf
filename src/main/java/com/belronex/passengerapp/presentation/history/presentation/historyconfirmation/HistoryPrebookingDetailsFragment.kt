/*
 * Shows prebooking details through a Compose screen instead of an inflated layout. Once the view
 * exists, it hands the booking id from the navigation arguments to the view model and starts the
 * fetch.
 */
package com.belronex.passengerapp.presentation.history.presentation.historyconfirmation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.fragment.navArgs
import app.booking.details.BookingDetailsScreen
import app.history.prebooking.HiltPrebookingDetailsFragment
import app.history.prebooking.HistoryPrebookingDetailsFragmentArgs
import app.history.prebooking.HistoryPrebookingDetailsViewModel

class HistoryPrebookingDetailsFragment :
    HiltPrebookingDetailsFragment<HistoryPrebookingDetailsViewModel>(HistoryPrebookingDetailsViewModel::class.java) {

    /**
     * The ComposeView is the fragment's whole view. BookingDetailsScreen renders from the same
     * view model that onViewCreated fills.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                BookingDetailsScreen(viewModel = viewModel)
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val args: HistoryPrebookingDetailsFragmentArgs by navArgs()
        // The id is assigned before fetchPreBooking runs, so the view model already holds it when
        // the fetch starts.
        viewModel.bookingId = args.bookingId
        // Runs on every view creation, so the booking is fetched again whenever the view is
        // rebuilt.
        viewModel.fetchPreBooking()
    }
}
