/*
 * Hosts the driver-details screen: a data-bound layout whose ComposeView renders Screen with the
 * view model and a refresh action that restarts this fragment's tracker. onCreateView ties the
 * view-state observer and the trip-event observer to the view lifecycle, asks the view model to
 * load, and starts the tracker. Each pause tells the view model to stop tracking, and each resume
 * asks it to refresh.
 */
package com.belronex.booking.presentation.elnovia.presentation.driverdetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.remember
import androidx.databinding.DataBindingUtil
import app.booking.bindings.DriverDetailsBinding
import app.booking.callbacks.ViewModelFragment
import app.driverdetails.DriverDetailsViewModel
import app.offer.OfferObserver as DeliveryPaymentMethodListObserver
import elnovia.viewState
import androidx.lifecycle.viewModelScope
import app.driverdetails.trackTipSelected
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import tips.TipSelection
import app.ui.card.Screen
import com.vip.taxi.booking.R

class DriverDetailsFragment : ViewModelFragment<DriverDetailsViewModel>(DriverDetailsViewModel::class.java) {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val binding = DataBindingUtil.inflate<DriverDetailsBinding>(inflater, R.layout.fragment_driver_details, container, false).apply {
            // Binds the layout to the view's lifecycle rather than the fragment's, so bound data
            // stops updating once the view is destroyed.
            lifecycleOwner = viewLifecycleOwner
        }
        viewModel.viewState.observe(viewLifecycleOwner, DeliveryPaymentMethodListObserver(this, 1))
        binding.composeView.setContent {
            // Keyed on the fragment, remember keeps one refresh action across recompositions
            // instead of building a new one each time.
            val refreshAction = remember(this@DriverDetailsFragment) { DriverDetailsRefreshAction(this@DriverDetailsFragment) }
            Screen(viewModel, refreshAction)
        }
        // A picked tip records its analytics event on IO; other events are ignored.
        viewModel.tripEvents.observe(viewLifecycleOwner) { event ->
            if (event.content is TipSelection) viewModel.viewModelScope.launch(Dispatchers.IO) { viewModel.trackTipSelected() }
        }
        viewModel.load()
        tracker.start()
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        viewModel.stopTracking()
    }

    override fun onResume() {
        super.onResume()
        // This also runs on the first resume, so a freshly created screen gets load from
        // onCreateView followed straight away by refresh.
        viewModel.refresh()
    }

    /**
     * Bottom navigation is hidden while this screen is shown.
     */
    override fun hasBottomNavigation() = false

}
