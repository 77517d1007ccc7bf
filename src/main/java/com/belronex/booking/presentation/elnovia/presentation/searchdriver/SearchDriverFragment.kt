package com.belronex.booking.presentation.elnovia.presentation.searchdriver

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import app.booking.callbacks.ViewModelFragment
import app.booking.ui.SearchDriverScreen
import app.elnovia.event.ElnoViaEvent
import app.elnovia.presentation.SearchDriverViewModel

/**
 * Ride tracking while a driver is searched for (the coordinator's assigning-driver step): the
 * search's changing title and message and the cancel button; the booking is polled while the
 * screen is resumed, and its step moves the ride on (a driver, or none found).
 */
class SearchDriverFragment : ViewModelFragment<SearchDriverViewModel>(SearchDriverViewModel::class.java) {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        viewModel.searchState.observe(viewLifecycleOwner) { event ->
            if (event.getContentIfNotHandled() == ElnoViaEvent.BOOKING_CANCELLED) viewModel.stopSearchTimer()
        }
        tracker.start()
        return ComposeView(inflater.context).apply { setContent { SearchDriverScreen(viewModel) } }
    }

    override fun onResume() {
        super.onResume()
        viewModel.refresh()
        viewModel.onStart()
    }

    override fun onPause() {
        super.onPause()
        viewModel.stopSearchTimer()
    }

    override fun hasBottomNavigation() = false

    override fun isDismissible() = false
}
