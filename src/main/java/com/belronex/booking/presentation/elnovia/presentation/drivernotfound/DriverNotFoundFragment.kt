/*
 * Hosts the driver-not-found screen: a data-bound layout whose ComposeView renders
 * DriverNotFoundScreen while the view state is observed for the view's lifetime. On creation it
 * stops the view model's tracking before starting the fragment tracker. Each pause stops tracking
 * again and each resume refreshes. The screen reports itself as not dismissible.
 */
package com.belronex.booking.presentation.elnovia.presentation.drivernotfound

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.booking.bindings.DriverNotFoundBinding
import app.booking.callbacks.ViewModelFragment
import app.booking.ui.DriverNotFoundScreen
import app.offer.OfferObserver as Event
import app.elnovia.drivernotfound.DriverNotFoundViewModel
import elnovia.viewState
import com.vip.taxi.booking.R

class DriverNotFoundFragment : ViewModelFragment<DriverNotFoundViewModel>(DriverNotFoundViewModel::class.java) {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val binding = DataBindingUtil.inflate<DriverNotFoundBinding>(inflater, R.layout.fragment_driver_not_found, container, false).apply {
            lifecycleOwner = viewLifecycleOwner
        }
        // Event here is OfferObserver imported under another name.
        viewModel.viewState.observe(viewLifecycleOwner, Event(this, 2))
        binding.composeView.setContent { DriverNotFoundScreen(viewModel) }
        // Tracking is stopped at creation as well as on pause, before the fragment tracker starts.
        viewModel.stopTracking()
        tracker.start()
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        viewModel.stopTracking()
    }

    override fun onResume() {
        super.onResume()
        viewModel.refresh()
    }

    override fun isDismissible() = false

}
