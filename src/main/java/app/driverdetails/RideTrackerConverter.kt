/*
 * Builds the driver-details ride tracker's option cells from a booking, as an extension on
 * DriverDetailsViewModel so that each cell's action object holds that view model.
 */
package app.driverdetails

import app.booking.request.DomainBooking as Booking
import app.payment.getStringFromApplication
import app.toolbar.BadgeModel
import app.toolbar.OptionCellModel
import com.vip.taxi.R

/**
 * The ride's action row: call the driver, share the ride, cancel it. No booking, no actions.
 */
internal fun DriverDetailsViewModel.rideTrackerConverter(booking: Booking?): List<OptionCellModel> {
    // With a null booking the caller gets an empty list, not actions with no ride behind them.
    booking ?: return emptyList()
    // The order is fixed at call, share, cancel; share gets the booking's share URL, or an empty
    // string when it is null.
    return listOf(
        OptionCellModel(R.drawable.ic_menu_call, getStringFromApplication(R.string.call_driver_option_input), BadgeModel(), RequestCallRef(this)),
        OptionCellModel(R.drawable.ic_more_vertical, getStringFromApplication(R.string.elnoVia_screen_share_subject), BadgeModel(),
            TipSelectedAction(this, booking.elnoViaShareUrl.orEmpty(), booking)),
        OptionCellModel(R.drawable.ic_clear, getStringFromApplication(R.string.elnoVia_screen_button_cancel), BadgeModel(), RequestCancellationRef(this)),
    )
}
