/*
 * Acts on the reason currently selected in the given view model. OTHER only calls onSubmitted, and
 * no selection only dismisses. Any other type is sent through submitReason on Dispatchers.IO
 * before dismissing.
 */
package app.cancellationreason

import androidx.lifecycle.viewModelScope
import booking.cancellation.CancellationReasonType
import booking.cancellation.DomainCancellationReason
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SubmitCancellationAction(private val receiver: CancellationReasonListViewModel) {
    operator fun invoke() {
        val reason = receiver.selectedReason
        when (reason) {
            CancellationReasonType.OTHER -> {
                receiver.onSubmitted()
            }
            null -> {
                // Nothing selected: just close the dialog.
                receiver.requestDismiss()
            }
            else -> {
                // Dismissal is chained on completion, so it follows whether the submit succeeded
                // or threw.
                receiver.viewModelScope.launch(Dispatchers.IO) {
                    receiver.submitReason(DomainCancellationReason(reason))
                }.invokeOnCompletion { receiver.requestDismiss() }
            }
        }
    }

}
