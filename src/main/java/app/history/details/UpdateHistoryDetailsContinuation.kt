/*
 * Computes the payment for a booking with getPayment and posts the result to the view model's
 * totalState.
 */
package app.history.details

import app.booking.request.DomainBooking

suspend fun HistoryDetailsViewModel.updateHistoryDetails(request: DomainBooking) {
    totalState.postValue(getPayment(request))
}
