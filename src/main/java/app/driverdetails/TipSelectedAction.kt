/*
 * A callback bound to one tip name and booking. It sends the share-icon event, then passes the
 * name and the booking's offer id, or an empty string when either is missing, to onTipSelected.
 */
package app.driverdetails

import app.analytics3.ShareIconSelectedEvent
import app.booking.request.DomainBooking as Booking
import app.payment.trackAnalyticsEventAsync

internal class TipSelectedAction(
    private val driverDetailsViewModel: DriverDetailsViewModel,
    private val tipName: String,
    private val ride: Booking?,
) : () -> Unit {

    override fun invoke() {
        val idInApp = ride?.offer?.id ?: ""
        driverDetailsViewModel.trackAnalyticsEventAsync(driverDetailsViewModel.analytics, ShareIconSelectedEvent)
        driverDetailsViewModel.onTipSelected(tipName, idInApp)
    }
}
