package app.booking4.delivery

import app.booking4.PlaceDeliveryCoordinatorImpl

/*
 * The delivery case of a shared navigation runnable PlaceDeliveryCoordinatorImpl posts
 * (app.booking4.BackgroundStyleTask). That file also holds the pairing, booking-screen and
 * ride-tracking cases and stays out of the build until BookingActivity's screen state builds;
 * once it does, the coordinator's import can point back at it and this file goes.
 */

/** Pops the back stack (BackgroundStyleTask, case 0). */
internal class BackgroundStyleTask(private val coordinator: PlaceDeliveryCoordinatorImpl) : Runnable {
    override fun run() {
        coordinator.getNavController()?.popBackStack()
    }
}
