/*
 * Resend completion callback: clears isResending, then, unless timedOut is set, schedules
 * DismissTimerTask to re-enable resending after 30 seconds.
 */
package app.pairing.codevalidation

import java.util.Timer

/**
 * Completion callback for resending the pairing code.
 */
internal class ScheduleResendTimeoutHandler(private val viewModel: PairingCodeValidationViewModel) : (Throwable?) -> Unit {

    override fun invoke(error: Throwable?) = with(viewModel) {
        isResending.postValue(false)
        if (!timedOut) {
            val timer = Timer().also {
                it.schedule(DismissTimerTask(this), 30000L)
            }
            // Stored so cancelTimer can stop it before it fires.
            dismissTimer = timer
        }
    }

}
