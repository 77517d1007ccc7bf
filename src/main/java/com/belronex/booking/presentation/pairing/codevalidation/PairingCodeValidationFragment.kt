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
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.booking.callbacks.ViewModelFragment
import app.booking.request.getVehicleDescription
import app.di.PairPayCodeLoaderInput
import app.net.resource.LiveEvent
import app.pairing.codevalidation.CodeValidationDriverInfoViewModel
import app.pairing.codevalidation.PairingCodeValidationFragmentArgs
import app.pairing.codevalidation.PairingCodeValidationViewModel
import app.pairing.codevalidation.ResetSubmitStateHandler
import app.pairing.codevalidation.ScheduleResendTimeoutHandler
import app.passenger.theme.PassengerAppTheme
import app.payment.ButtonState
import app.payment.PropertyViewModel
import com.vip.taxi.R

/**
 * The pairing flow's second screen: the passenger types the code the taxi's device shows; a right
 * code goes on to the ride's finalization, a wrong one shows the code's error; the code can be sent
 * again while the rule allows.
 */
class PairingCodeValidationFragment :
    ViewModelFragment<PairingCodeValidationViewModel>(PairingCodeValidationViewModel::class.java) {

    override fun isBackNavigationEnabled() = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val args = PairingCodeValidationFragmentArgs.fromBundle(requireArguments())
        viewModel.pairingInfo = args.pairingInfo
        viewModel.pairingIntentId = args.pairingIntentId
        viewModel.driverInfo.value = CodeValidationDriverInfoViewModel(
            driverImageUrl = args.pairingInfo.driver?.pictureUrl,
            driverName = args.pairingInfo.driver?.name.let { PropertyViewModel(it, !it.isNullOrEmpty()) },
            vehicleDescription = args.pairingInfo.vehicle?.let { getVehicleDescription(it, requireContext()) }
                .let { PropertyViewModel(it, !it.isNullOrEmpty()) }
        )
        return ComposeView(requireContext()).apply {
            setContent { PassengerAppTheme { PairingCodeValidationScreen(viewModel, ::submit, ::resend) } }
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.refresh()
    }

    /** The code is checked; the old error goes and the actions wait until the answer is in. */
    fun submit() {
        viewModel.errorEvent.postValue(null)
        viewModel.isValidating.postValue(true)
        viewModel.quaternaryResults.postValue(LiveEvent(PairPayCodeLoaderInput))
        viewModel.validatePairingInfo().invokeOnCompletion(ResetSubmitStateHandler(viewModel))
    }

    /** A new code to the driver's device; resend comes back 30 s after the answer. */
    fun resend() {
        viewModel.errorEvent.postValue(null)
        viewModel.resendEnabled.postValue(false)
        viewModel.isResending.postValue(true)
        viewModel.resendPairingCode().invokeOnCompletion(ScheduleResendTimeoutHandler(viewModel))
    }

    override fun onDestroy() {
        viewModel.cancelTimer()
        super.onDestroy()
    }
}

@Composable
private fun PairingCodeValidationScreen(viewModel: PairingCodeValidationViewModel, submit: () -> Unit, resend: () -> Unit) {
    val driver by viewModel.driverInfo.observeAsState()
    val code by viewModel.enteredCode.observeAsState("")
    val codeLength by viewModel.codeLength.observeAsState(4)
    val submitState by viewModel.submitButtonState.observeAsState(ButtonState.DISABLED)
    val actionsEnabled by viewModel.actionsEnabled.observeAsState(true)
    val resendEnabled by viewModel.resendButtonEnabled.observeAsState(false)
    val error by viewModel.errorEvent.observeAsState()
    Column(Modifier.fillMaxWidth().padding(16.dp)) {
        driver?.driverName?.takeIf { it.canShowProperty }?.property?.let { Text(it) }
        driver?.vehicleDescription?.takeIf { it.canShowProperty }?.property?.let { Text(it) }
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
        Button(onClick = submit, enabled = submitState == ButtonState.ENABLED) {
            Text(stringResource(R.string.continue_button_input))
        }
        TextButton(onClick = resend, enabled = resendEnabled) {
            Text(stringResource(R.string.pairing_resend_code))
        }
    }
}
