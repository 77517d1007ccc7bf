package app.booking.ui2

import app.vehicle.VehicleListViewModel

// Referência a requestDismiss: invoca o callback onDismiss
internal class RequestDismissReference(
    private val receiver: VehicleListViewModel
) : () -> Unit {
    /**
     * Each call forwards to onDismiss on the captured view model, with no arguments.
     */
    override fun invoke() {
        receiver.onDismiss()
    }
}
