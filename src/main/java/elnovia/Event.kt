package elnovia

import app.booking.request.DomainBooking
import kotlinx.coroutines.CoroutineScope
import response.ApiResponse

/**
 * One poll of the tracked booking: the booking is read again from the backend and shown; when its
 * status or its wait (the backend's waiting type) differs from the one held at the tick
 * ([previous]), the screen reacts to the change.
 * A failed read leaves the booking as it was.
 */
internal class Event(
    private val viewModel: BaseElnoViaViewModel,
    private val previous: DomainBooking?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val booking = (viewModel.bookingRemote.getBooking() as? ApiResponse.ApiBooking)?.booking ?: return
        viewModel.booking = booking
        viewModel.bookingLive.postValue(booking)
        BaseElnoViaViewModel.updateBookingState(viewModel)
        viewModel.onStart2()
        if (booking.status != previous?.status || booking.waitingType != previous?.waitingType) viewModel.invokeOnStateChange()
    }
}
