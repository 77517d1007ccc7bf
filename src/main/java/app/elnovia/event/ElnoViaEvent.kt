package app.elnovia.event

/** What a ride-tracking screen tells its view once, beyond the booking it shows. */
enum class ElnoViaEvent {
    /** The passenger's cancel went through: the screen stops its own timers. */
    BOOKING_CANCELLED,
}
