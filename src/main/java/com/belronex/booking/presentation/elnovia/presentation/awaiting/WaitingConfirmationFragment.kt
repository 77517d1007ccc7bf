package com.belronex.booking.presentation.elnovia.presentation.awaiting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.booking.bindings.AbstractWaitingConfirmationBinding
import app.booking.callbacks.ViewModelFragment
import app.booking.cancel.CancelScreen
import app.elnovia.presentation.WaitingConfirmationViewModel
import com.vip.taxi.booking.R
import elnovia.viewState

/**
 * Ride tracking while the booking waits long for a driver (the coordinator's waiting-confirmation
 * step): the long-wait texts, the booking's details with its fare, and cancel. The booking is
 * polled while the screen is resumed, and its step moves the ride on.
 */
class WaitingConfirmationFragment : ViewModelFragment<WaitingConfirmationViewModel>(WaitingConfirmationViewModel::class.java) {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val binding = DataBindingUtil.inflate<AbstractWaitingConfirmationBinding>(inflater, R.layout.fragment_waiting_confirmation, container, false).apply {
            lifecycleOwner = viewLifecycleOwner
        }
        viewModel.load()
        // Each read of the booking refreshes its details (the fare is fetched once).
        viewModel.viewState.observe(viewLifecycleOwner) { viewModel.onStart() }
        tracker.start()
        binding.composeView.setContent { CancelScreen(viewModel) }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        viewModel.refresh()
    }

    override fun onPause() {
        super.onPause()
        viewModel.stopTracking()
    }

    override fun hasBottomNavigation() = false

    override fun isDismissible() = false
}
