package app.booking.request

/**
 * What the passenger is waiting for on a booking: the backend's short wait (a driver is being
 * searched for) or long wait (the booking waits for a confirmation).
 */
enum class WaitingType {
    ASSIGNING_DRIVER,
    WAITING_CONFIRMATION;

    /** The pending ride-tracking screen's names for the two waits (as its wiring routes them). */
    companion object {
        val ON_ARRIVAL = ASSIGNING_DRIVER
        val CANCELLATION = WAITING_CONFIRMATION
    }
}
