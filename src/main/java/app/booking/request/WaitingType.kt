package app.booking.request

/**
 * What the passenger is waiting for on a booking.
 */
enum class WaitingType {
    ASSIGNING_DRIVER,
    WAITING_CONFIRMATION,
    ON_ARRIVAL,
    CANCELLATION,
}
