package app.net.resource

import app.navigation3.Flow

private const val BOOKING_ACTIVITY = "com.belronex.booking.presentation.BookingActivity"

/** The booking screen, for an immediate ride or a prebooking. */
object BookingFlow {
    val BOOK_NOW = Flow(BOOKING_ACTIVITY, clearTop = true)
    val BOOK_LATER = Flow(BOOKING_ACTIVITY, clearTop = true)
}

/** Back to the booking screen once a booking has changed (e.g. after pairing). */
class ApiResources {
    companion object {
        @JvmField
        val UPDATE_BOOKING = Flow(BOOKING_ACTIVITY, clearTop = true)
    }
}

/** Where the launcher sends the user, with the navigation params as extras. */
object NavigationFlows {
    val launchFlow = Flow(BOOKING_ACTIVITY, clearTop = true)
}

/** Where the launcher sends the user when the bookings in progress could not be fetched. */
object ResourceFlows {
    val ACTIVITY_FLOW = Flow(BOOKING_ACTIVITY, clearTop = true)
}

/** Where a delivery goes once its time slot is chosen. */
object ResourceLinks {
    val destination = Flow(BOOKING_ACTIVITY, clearTop = true)
}

/** Where a booking goes once it is confirmed. */
object NetworkConstants {
    val DEFAULT_DESTINATION = Flow(BOOKING_ACTIVITY, clearTop = true)
}
