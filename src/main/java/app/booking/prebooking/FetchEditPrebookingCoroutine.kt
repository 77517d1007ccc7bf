/*
 * Loads the current booking from the remote source into the edit view model. On success it
 * refreshes vehicle offers, flight details and location items, then selects tab 0. Any other
 * response posts a generic error dialog whose dismissal calls requestDismiss.
 */
package app.booking.prebooking

import response.ApiResponse
import app.di.GenericErrorDialogEvent
import app.net.resource.LiveEvent

suspend fun fetchEditPrebooking(viewModel: EditPrebookingViewModel) {
    val response = viewModel.bookingRemoteSource.getCurrentBooking()
    if (response is ApiResponse.ApiBooking) {
        // The first fetched booking is kept as the original, the draft is always replaced
        if (viewModel.booking == null) {
            viewModel.booking = response.booking
        }
        viewModel.draftBooking = response.booking
        viewModel.loadVehicleOffers()
        viewModel.loadFlightDetails()
        viewModel.buildLocationItems(response.booking)
        viewModel.selectTab(0)
    } else {
        viewModel.mainResults.postValue(LiveEvent(GenericErrorDialogEvent { viewModel.requestDismiss() }))
    }
}
