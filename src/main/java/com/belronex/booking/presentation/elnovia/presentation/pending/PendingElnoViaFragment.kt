/*
 * Hosts the pending ride-tracking screen. The layout's ComposeView shows a prebuilt content lambda
 * from ComposableSingletons, while the view state is observed with OfferObserver for the view's
 * lifetime. The fragment tracker starts once in onCreateView. Pausing stops the view model's
 * tracking and resuming refreshes it. The screen hides bottom navigation and cannot be dismissed.
 */
package com.belronex.booking.presentation.elnovia.presentation.pending

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.booking.bindings.ComposeViewHostBinding
import app.booking.callbacks.ViewModelFragment
import app.offer.OfferObserver
import app.elnovia.ui.ComposableSingletons
import app.elnovia.ui.PendingElnoViaViewModel
import elnovia.viewState
import com.vip.taxi.booking.R

class PendingElnoViaFragment : ViewModelFragment<PendingElnoViaViewModel>(PendingElnoViaViewModel::class.java) {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val binding = DataBindingUtil.inflate<ComposeViewHostBinding>(inflater, R.layout.fragment_pending_ride_tracking, container, false).apply {
            lifecycleOwner = viewLifecycleOwner
        }
        viewModel.viewState.observe(viewLifecycleOwner, OfferObserver(this, 1))
        tracker.start()
        binding.composeView.setContent(ComposableSingletons.contentLambda)
        return binding.root
    }

    /**
     * Pause and resume bracket the view model's work. Tracking stops on every pause, and refresh
     * is requested on every resume, including the first one after creation.
     */
    override fun onPause() {
        super.onPause()
        viewModel.stopTracking()
    }

    override fun onResume() {
        super.onResume()
        viewModel.refresh()
    }

    override fun hasBottomNavigation() = false

    override fun isDismissible() = false

}
