package app.booking.request

/** One feedback a passenger can pick when rating a ride ("Friendly driver"), by its id. */
data class Rating(val id: String, val value: String)
