/*
 * Error callback that ignores the throwable, posts an empty destination tap event, stops
 * refreshing and republishes the pending request id as the badge count.
 */
package app.booking.callbacks

import app.net.resource.LiveEvent

class LoadErrorHandler(private val viewModel: BookingViewModel) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        viewModel.destinationTapEvents.postValue(LiveEvent(EmptyResultHolder))
        viewModel.isRefreshing.postValue(false)
        viewModel.badgeCount.postValue(viewModel.pendingRequestId)
    }
}
