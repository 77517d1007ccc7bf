/*
 * Hosts the taxi search step. PairingInfoSelectionScreen writes the typed reference into
 * searchQuery, enables the search button from isSearchValid, and lists the view model's
 * suggestions. Each suggestion row passes its own position to its onClick. The button calls
 * search, which runs FragmentClickListener with index 1 against requireView(), so it works only
 * while the view exists. The view model refreshes on every resume.
 */
package com.belronex.booking.presentation.pairing.infoselection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.booking.callbacks.ViewModelFragment
import app.pairing.codevalidation.FragmentClickListener
import app.passenger.theme.PassengerAppTheme
import app.ui.PairingInfoSelectionViewModel
import com.vip.taxi.R

/**
 * The pairing flow's first screen (take a street taxi): the passenger types the reference shown on
 * the taxi, searches, and picks the taxi from the results, which creates the pairing intent.
 */
class PairingInfoSelectionFragment :
    ViewModelFragment<PairingInfoSelectionViewModel>(PairingInfoSelectionViewModel::class.java) {

    companion object {
        /** Read by the screen's decompiled listeners. */
        const val INDEX = 0
        const val DEFAULT_MODE = 0
    }

    override fun isBackNavigationEnabled() = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        return ComposeView(requireContext()).apply {
            setContent { PassengerAppTheme { PairingInfoSelectionScreen(viewModel, ::search) } }
        }
    }

    /** The search button (FragmentClickListener): the keyboard goes, the old pick and error go, the taxis are searched. */
    fun search() = FragmentClickListener(this, 1).onClick(requireView())

    override fun onResume() {
        super.onResume()
        viewModel.refresh()
    }
}

@Composable
private fun PairingInfoSelectionScreen(viewModel: PairingInfoSelectionViewModel, search: () -> Unit) {
    // These initial values (empty query, search off, no suggestions) hold until each LiveData
    // first emits, so the button starts disabled.
    val query by viewModel.searchQuery.observeAsState("")
    val searchEnabled by viewModel.isSearchValid.observeAsState(false)
    val suggestions by viewModel.suggestions.observeAsState(emptyList())
    val error by viewModel.errorMessage.observeAsState()
    Column(Modifier.fillMaxWidth().padding(16.dp)) {
        OutlinedTextField(
            value = query,
            onValueChange = { viewModel.searchQuery.value = it },
            modifier = Modifier.fillMaxWidth(),
            singleLine = true
        )
        Button(onClick = search, enabled = searchEnabled) {
            Text(stringResource(R.string.continue_button_input))
        }
        error?.message?.let { Text(it) }
        // A row is tappable only when isClickable is exactly true, so null counts as not
        // clickable. A null onClick makes the tap do nothing.
        suggestions.forEachIndexed { position, item ->
            Column(
                Modifier.fillMaxWidth().padding(vertical = 8.dp)
                    .clickable(enabled = item.isClickable == true) { item.onClick?.invoke(position) }
            ) {
                // When vehicleTitle is null, the title falls back to the booking reference, and
                // then to an empty string.
                Text(item.vehicleTitle?.toString() ?: item.bookingReferenceId.orEmpty())
                // The plate line is drawn whenever its property text is non-null.
                item.driverVehicleInfo?.plate?.property?.let { Text(it) }
                item.bookingReferenceId?.let { Text(it) }
            }
        }
    }
}
