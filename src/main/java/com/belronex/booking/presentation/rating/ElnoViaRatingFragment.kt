package com.belronex.booking.presentation.rating

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import app.di.ViewModelBottomSheet
import app.rating.ElnoViaRatingViewModel

/**
 * The rating of the ride just ended (the current booking), as ride tracking opens it
 * (nav_graph_ride_tracking_action_booking_rating), on RideRatingContent.
 */
internal class ElnoViaRatingFragment : ViewModelBottomSheet<ElnoViaRatingViewModel>(ElnoViaRatingViewModel::class.java) {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The base view is discarded; the Compose view below becomes this sheet's view.
        super.onCreateView(inflater, container, savedInstanceState)
        return ComposeView(requireContext()).apply {
            setContent { RideRatingContent(viewModel) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.load()
    }

    override fun onResume() {
        super.onResume()
        viewModel.reload()
    }
}
