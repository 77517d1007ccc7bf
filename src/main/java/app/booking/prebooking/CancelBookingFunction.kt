/*
 * Cancels the draft booking. It clears errors, shows loading and runs the cancel request on the IO
 * dispatcher in the view model's scope, with LoadingErrorFunction run on completion.
 */
package app.booking.prebooking

import androidx.lifecycle.viewModelScope
import app.di.GenericErrorDialogEvent
import app.net.resource.LiveEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class CancelBookingFunction(private val receiver: EditPrebookingViewModel) : () -> Unit {
    override fun invoke() {
        receiver.clearErrors()

        // The elvis branch fires only when there is no draft or no booking id, because
        // invokeOnCompletion never returns null.
        receiver.draftBooking?.bookingId?.let { bookingId ->
            receiver.loadingLiveData.postValue(true)

            receiver.viewModelScope.launch(Dispatchers.IO) {
                receiver.cancelBookingRequest(bookingId)
            }.invokeOnCompletion(
                LoadingErrorFunction(receiver)
            )
        } ?: receiver.dialogEvents.postValue(LiveEvent(GenericErrorDialogEvent()))
    }
}
