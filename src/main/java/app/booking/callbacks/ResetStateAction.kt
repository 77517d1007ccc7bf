/*
 * Callback that runs the view model's onSuccess, then posts a one-shot ResetDestinationEvent to
 * pickup selection events.
 */
package app.booking.callbacks

import app.net.resource.LiveEvent

class ResetStateAction(private val viewModel: BookingViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.onSuccess()
        viewModel.pickupSelectionEvents.postValue(LiveEvent(ResetDestinationEvent))
    }
}
