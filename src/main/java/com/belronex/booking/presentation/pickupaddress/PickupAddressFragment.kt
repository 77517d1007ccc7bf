package com.belronex.booking.presentation.pickupaddress

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.booking.bindings.AbstractPickupAddressBinding
import app.booking.bindings.PickupAddressBindingImpl
import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.belronex.booking.presentation.pairing.PairPayChip
import app.booking.callbacks.BookingChildFragment
import app.booking.callbacks.LocationPermissionDenied
import com.belronex.booking.presentation.BookingActivity
import com.belronex.core.presentation.AddressFieldType
import app.passenger.theme.PassengerAppTheme
import app.net.resource.LiveEvent
import app.pickupaddress.CloseSignal
import app.pickupaddress.PickupAddressFragmentArgs
import app.pickupaddress.PickupAddressViewModel
import app.pickupaddress.pickupAddressDestinationContentLambda
import app.pickupaddress.pickupAddressFieldsContentLambda
import app.pickupaddress.pickupAddressFooterContentLambda
import app.pickupaddress.pickupAddressHeaderContentLambda
import app.pickupaddress.pickupAddressMapContentLambda
import app.ui2.BannerCard
import com.vip.taxi.booking.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import pickup.CurrentLocationEventCoroutine

/**
 * The booking sheet's first panel (start of nav_graph_booking): the pickup and destination fields,
 * the suggestions, the info banner and "set destination".
 */
class PickupAddressFragment : BookingChildFragment<PickupAddressViewModel>(PickupAddressViewModel::class.java) {

    lateinit var binding: AbstractPickupAddressBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = PickupAddressBindingImpl(null, inflater.inflate(R.layout.fragment_pickup_address, container, false))
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)
        binding.toolbarView.setContent(pickupAddressHeaderContentLambda(this))
        binding.summaryView.setContent(pickupAddressFooterContentLambda(this))
        binding.fullView.setContent(pickupAddressMapContentLambda(this))
        binding.fieldsView.setContent(pickupAddressFieldsContentLambda(this))
        binding.destinationButton.setContent(pickupAddressDestinationContentLambda(this))
        // The panel's banner (a message on the pickup, or the last ride not rated yet) in its banner view.
        binding.infoBannerView.setContent {
            PassengerAppTheme { viewModel.pickupViewModel.ratingBanner.observeAsState().value?.let { BannerCard(model = it) } }
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.load()
        // Opened on a field (the offer sheet's address, AddressFieldRunnable), or back from the offer
        // sheet: the panel shows its fields again (focused on the field it was opened on).
        val focusedField = arguments?.let { PickupAddressFragmentArgs.fromBundle(it).focusedField }
        arguments?.remove("focusedField")
        if (focusedField != null || lastScreenOver == R.id.nav_graph_booking_offer) {
            // A panel opened anew takes the booking's addresses into its fields.
            if (focusedField != null) viewModel.bookingManager.resetAndReload()
            viewModel.pendingFocusedField = focusedField
            viewModel.closeEvents.postValue(LiveEvent(CloseSignal))
        }
        lastScreenOver = null
        // The pair-and-pay chip shows as the booking screen's pairing button.
        view.rootView.findViewById<ComposeView>(com.vip.taxi.R.id.activity_booking_pairing_btn)
            ?.setContent { PairPayChip(viewModel.pickupViewModel.pairPayBanner) }
        // The delivery chip shows as the booking screen's delivery button (the same chip view).
        view.rootView.findViewById<ComposeView>(com.vip.taxi.R.id.activity_booking_delivery_btn)
            ?.setContent { PairPayChip(viewModel.pickupViewModel.deliveryChip) }
        // Back from the address fields returns to the summary (the view model's requestDismiss).
        val back = object : OnBackPressedCallback(false) {
            override fun handleOnBackPressed() = viewModel.requestDismiss()
        }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, back)
        viewModel.modeData.observe(viewLifecycleOwner) { back.isEnabled = it == PickupAddressViewModel.PickupMode.ADDRESS }
        // Destination entry started from the summary ("set destination", closeEvents): the panel,
        // switched to its fields, sets them up with the pending focus (setContentLayoutMode).
        viewModel.closeEvents.observe(viewLifecycleOwner) { event ->
            if (event.takeContent() != null) viewModel.setContentLayoutMode(PickupAddressViewModel.ContentLayout.FULL)
        }
        // A tap on the pickup pin over the map: the panel switches to its fields with the pickup
        // field focused (through closeEvents, as "set destination" does for the destination).
        bookingViewModel.pickupSelectionEvents.observe(viewLifecycleOwner) { event ->
            if (event.takeContent() != null) {
                viewModel.onPickupAddressSelectionMarkerClicked()
                viewModel.pendingFocusedField = AddressFieldType.PICKUP
                viewModel.closeEvents.postValue(LiveEvent(CloseSignal))
            }
        }
        // The booking screen has placed the pickup (the device location, or where the map came to
        // rest) in the booking draft: the summary shows it (fields being edited keep the user's draft).
        bookingViewModel.locationUpdateEvents.observe(viewLifecycleOwner) { event ->
            if (event.takeContent() != null && viewModel.mode == PickupAddressViewModel.PickupMode.PICKUP) {
                viewModel.bookingManager.onReadyToLoadBooking()
            }
        }
        // What the booking screen tells of the pickup (outside the service area, the device
        // location unavailable) shows as the summary's banner, while the panel shows the summary.
        bookingViewModel.navigateToConfirm.observe(viewLifecycleOwner) { event ->
            val uiEvent = event.takeContent() ?: return@observe
            // Without the location permission, the map's load and locate me ask for it.
            if (uiEvent == LocationPermissionDenied) {
                lifecycleScope.launch { (requireActivity() as BookingActivity).coordinator.requestLocationPermission() }
            }
            if (viewModel.mode == PickupAddressViewModel.PickupMode.PICKUP) {
                val pickup = viewModel.pickupViewModel
                pickup.accountType = uiEvent
                pickup.viewModelScope.launch(Dispatchers.Main) { CurrentLocationEventCoroutine(uiEvent, pickup) }
            }
        }
    }

    /** The flow's screen shown last over this panel (the offer sheet, ride tracking...). */
    private var lastScreenOver: Int? = null
    private val screensOver = NavController.OnDestinationChangedListener { _, destination, _ ->
        if (destination.id != R.id.nav_graph_booking_pickup_address) lastScreenOver = destination.id
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findNavController().addOnDestinationChangedListener(screensOver)
    }

    override fun onDestroy() {
        findNavController().removeOnDestinationChangedListener(screensOver)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // As the flow's other screens: each time the panel shows, its chips, banners and
        // favourites are loaded again.
        viewModel.refresh()
    }
}
