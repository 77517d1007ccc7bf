/*
 * Runs the pairing code step. onCreateView copies the navigation arguments into
 * PairingCodeValidationViewModel, builds the driver card, inflates CodeValidationBinding, and
 * wires the toolbar's close and resend actions. It then hosts PairingCodeValidationScreen in the
 * binding's composeView. The Compose screen writes enteredCode into the view model and calls
 * submit, which runs CodeSubmitClickListener against binding.root, so binding must be set before
 * any submit. The view model's timer is cancelled only in onDestroy.
 */
package com.belronex.booking.presentation.pairing.codevalidation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.booking.callbacks.ViewModelFragment
import app.booking.request.getVehicleDescription
import app.pairing.codevalidation.CodeSubmitClickListener
import app.pairing.codevalidation.CodeValidationDriverInfoViewModel
import app.pairing.codevalidation.FragmentChangeObserver
import app.pairing.codevalidation.FragmentClickListener
import app.pairing.codevalidation.PairingCodeValidationFragmentArgs
import app.pairing.codevalidation.PairingCodeValidationViewModel
import app.pairing.codevalidation.ResendMenuItemListener
import app.passenger.theme.PassengerAppTheme
import app.payment.ButtonState
import app.payment.PropertyViewModel
import bindings.CodeValidationBinding
import com.vip.taxi.R

/**
 * The pairing flow's second screen: the passenger types the code the taxi's device shows; a right
 * code goes on to the ride's finalization, a wrong one shows the code's error; the code can be sent
 * again while the rule allows (the toolbar's resend item), and the toolbar's close button leaves.
 * The first commit's listeners do the work: CodeSubmitClickListener, ResendMenuItemListener,
 * FragmentClickListener (close) and FragmentChangeObserver (the resend item's state).
 */
class PairingCodeValidationFragment :
    ViewModelFragment<PairingCodeValidationViewModel>(PairingCodeValidationViewModel::class.java) {

    companion object {
        /** Read by the screen's decompiled listeners. */
        const val INDEX = 0
    }

    /** The screen's views, set in onCreateView. */
    lateinit var binding: CodeValidationBinding

    override fun isBackNavigationEnabled() = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // requireArguments throws if the fragment was opened without arguments, so the navigation
        // action must always supply pairingInfo and pairingIntentId.
        val args = PairingCodeValidationFragmentArgs.fromBundle(requireArguments())
        viewModel.pairingInfo = args.pairingInfo
        viewModel.pairingIntentId = args.pairingIntentId
        // The name uses a plain let, not a safe call, so a null name still makes a
        // PropertyViewModel. A null or empty text is kept but flagged hidden, so a name of ""
        // becomes PropertyViewModel("", false).
        viewModel.driverInfo.value = CodeValidationDriverInfoViewModel(
            driverImageUrl = args.pairingInfo.driver?.pictureUrl,
            driverName = args.pairingInfo.driver?.name.let { PropertyViewModel(it, !it.isNullOrEmpty()) },
            vehicleDescription = args.pairingInfo.vehicle?.let { getVehicleDescription(it, requireContext()) }
                .let { PropertyViewModel(it, !it.isNullOrEmpty()) }
        )
        binding = CodeValidationBinding.inflate(inflater, container)
        binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_left)
        // The navigation arrow gets FragmentClickListener with index 0, the close action.
        // PairingInfoSelectionFragment uses the same class with index 1 for its search.
        binding.toolbar.setNavigationOnClickListener(FragmentClickListener(this, 0))
        binding.toolbar.inflateMenu(R.menu.menu_pairing_code_validation)
        binding.toolbar.setOnMenuItemClickListener(ResendMenuItemListener(this))
        // The observer is tied to viewLifecycleOwner, so it is dropped with the view and added
        // again for each new view.
        viewModel.resendButtonEnabled.observe(viewLifecycleOwner, FragmentChangeObserver(this, 0))
        binding.composeView.setContent { PassengerAppTheme { PairingCodeValidationScreen(viewModel, ::submit) } }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        viewModel.refresh()
    }

    /** The code is checked; the old error goes and the actions wait until the answer is in. */
    fun submit() = CodeSubmitClickListener(this).onClick(binding.root)

    override fun onDestroy() {
        // Because the timer is cancelled only here, it keeps running while the fragment is paused
        // or its view is rebuilt.
        viewModel.cancelTimer()
        super.onDestroy()
    }
}

/**
 * observeAsState's initial values (empty code, length 4, disabled submit, enabled actions) apply
 * until each LiveData first holds a value.
 */
@Composable
private fun PairingCodeValidationScreen(viewModel: PairingCodeValidationViewModel, submit: () -> Unit) {
    val driver by viewModel.driverInfo.observeAsState()
    val code by viewModel.enteredCode.observeAsState("")
    val codeLength by viewModel.codeLength.observeAsState(4)
    val submitState by viewModel.submitButtonState.observeAsState(ButtonState.DISABLED)
    val actionsEnabled by viewModel.actionsEnabled.observeAsState(true)
    val error by viewModel.errorEvent.observeAsState()
    Column(Modifier.fillMaxWidth().padding(16.dp)) {
        // Each line is drawn only when canShowProperty allows it, so an empty name produces no
        // blank line.
        driver?.driverName?.takeIf { it.canShowProperty }?.property?.let { Text(it) }
        driver?.vehicleDescription?.takeIf { it.canShowProperty }?.property?.let { Text(it) }
        // An edit longer than codeLength is dropped whole. With a length of 4, a fifth digit or a
        // pasted "12345" leaves enteredCode unchanged. The field is locked while actionsEnabled is
        // false.
        OutlinedTextField(
            value = code,
            onValueChange = { if (it.length <= codeLength) viewModel.enteredCode.value = it },
            modifier = Modifier.fillMaxWidth(),
            enabled = actionsEnabled,
            singleLine = true,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
            label = { Text(stringResource(R.string.pair_pay_code_validation_input)) }
        )
        error?.message?.let { Text(it) }
        // The button is enabled only by ButtonState.ENABLED. Every other state, including the
        // DISABLED default, keeps it off.
        Button(onClick = submit, enabled = submitState == ButtonState.ENABLED) {
            Text(stringResource(R.string.continue_button_input))
        }
    }
}
