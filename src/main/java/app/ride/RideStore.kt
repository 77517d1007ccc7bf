package app.ride

/** The current ride's state, reset when a booking ends or is dismissed. */
interface RideStore {
    fun reset()
}
