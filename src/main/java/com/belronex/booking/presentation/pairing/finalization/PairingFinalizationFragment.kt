/*
 * Hosts the pair-and-pay summary. PairingFinalizationScreen reads five LiveData values from
 * PairingFinalizationViewModelImpl and sends taps back to it. The destination tap goes to
 * onDestinationClick, which does nothing unless whoever creates the fragment assigns it. Because
 * the store is the activity's, the view model outlives this fragment and is shared with anything
 * that resolves it from that activity. Each resume refreshes the view model and fetches the
 * current booking.
 */
package com.belronex.booking.presentation.pairing.finalization

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelStore
import app.booking.callbacks.StateObserver
import app.booking.callbacks.BookingChildFragment
import app.pairing.finalization.PairingFinalizationViewModelImpl
import app.passenger.theme.PassengerAppTheme
import com.vip.taxi.R

/**
 * The pairing flow's last screen (pair and pay): the ride's destination, its fare when the backend
 * quotes one, the payment method, and the button that books the ride in the paired taxi. The view
 * model lives in the activity's store, where the destination search finds it.
 */
class PairingFinalizationFragment :
    BookingChildFragment<PairingFinalizationViewModelImpl>(PairingFinalizationViewModelImpl::class.java) {

    /** The destination search (PairingCoordinatorImpl.goToDestination), given with the view model. */
    var onDestinationClick: () -> Unit = {}

    override fun isBackNavigationEnabled() = true

    /**
     * requireActivity throws if the store is requested before the fragment is attached.
     */
    override fun provideViewModelStore(): ViewModelStore = requireActivity().viewModelStore

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        return ComposeView(requireContext()).apply {
            setContent { PassengerAppTheme { PairingFinalizationScreen(viewModel, onDestinationClick) } }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model's dialogs (the dismiss confirmation) show over the screen.
        viewModel.dialogEvent.observe(viewLifecycleOwner, StateObserver(this, 2))
    }

    override fun onResume() {
        super.onResume()
        viewModel.refresh()
        viewModel.fetchCurrentBooking()
    }
}

@Composable
private fun PairingFinalizationScreen(viewModel: PairingFinalizationViewModelImpl, onDestinationClick: () -> Unit) {
    // None of these has an initial value, so each stays null until its LiveData emits.
    val title by viewModel.getPairingCode().observeAsState()
    val destination by viewModel.getErrorMessage().observeAsState()
    val fare by viewModel.getDriverStatus().observeAsState()
    val payment by viewModel.getNotice().observeAsState()
    val payButton by viewModel.getDriverName().observeAsState()
    Column(Modifier.fillMaxWidth().padding(16.dp)) {
        title?.let { Text(it) }
        // Until a destination text arrives, the row shows the destination screen's title as a
        // prompt. The row is clickable either way.
        Text(
            destination ?: stringResource(R.string.pair_pay_destination_screen_title),
            Modifier.fillMaxWidth().padding(vertical = 8.dp).clickable(onClick = onDestinationClick)
        )
        // The fare line is drawn only when isVisible is true. It joins the non-null label and
        // price with a space, so label "Fare" with a null price shows just "Fare".
        fare?.takeIf { it.isVisible }?.let { Text(listOfNotNull(it.label, it.price).joinToString(" ")) }
        // The payment row appears only once a cell model exists, and a tap calls
        // invokeSummaryAction.
        payment?.cellModel?.let { cell ->
            Column(Modifier.fillMaxWidth().padding(vertical = 8.dp).clickable { viewModel.invokeSummaryAction() }) {
                Text(cell.title)
                cell.description?.let { Text(it) }
            }
        }
        // Booking stays disabled until both destination and payment are non-null. While payButton
        // is null, the button's text is empty.
        Button(onClick = { viewModel.launchBookingRequest() }, enabled = destination != null && payment != null) {
            Text(payButton.orEmpty())
        }
    }
}
