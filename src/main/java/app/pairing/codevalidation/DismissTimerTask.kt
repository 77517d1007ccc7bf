package app.pairing.codevalidation

import java.util.TimerTask

/**
 * Timer task to set the resend flow from disabled to enabled.
 */
internal class DismissTimerTask(private val viewModel: PairingCodeValidationViewModel) : TimerTask() {

    override fun run() {
        // run executes on the timer thread, so postValue is needed, not setValue.
        viewModel.resendEnabled.postValue(true)
        viewModel.cancelTimer()
    }

}
