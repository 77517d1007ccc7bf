package app.booking.callbacks

import app.payment.TabViewModel

/**
 * A panel of the booking sheet that also works on the booking screen's map view model (the pickup
 * panel, the pairing finalization).
 */
abstract class BookingChildFragment<T : TabViewModel>(viewModelClass: Class<T>) :
    ViewModelFragment<T>(viewModelClass) {

    /** The booking activity's view model, shared with the map. */
    val bookingViewModel: BookingViewModel get() = sharedViewModel
}
