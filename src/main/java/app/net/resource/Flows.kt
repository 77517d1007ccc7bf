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

private const val LOGIN_ACTIVITY = "com.belronex.passengerapp.presentation.login.presentation.LoginActivity"

/** The launcher's and onboarding's activity flows. */
object ResourceFlows {
    /** Onboarding, for a signed-in user who has not finished it. */
    val ACTIVITY_FLOW = Flow("com.belronex.passengerapp.presentation.onboarding.presentation.OnboardingActivity", clearTop = true)

    /** Editing a card, with DomainNavigationParams.EditCard as extras. */
    val EDIT_FLOW = Flow("com.belronex.passengerapp.presentation.payments.presentation.EditCardFlowActivity")

    /** Back from onboarding to the welcome (login) screen. */
    val BACK_FLOW = Flow(LOGIN_ACTIVITY, clearTop = true)

    /** The welcome (login) screen of a signed-out user. */
    val LOGIN_FLOW = Flow(LOGIN_ACTIVITY)
}

/** Where a delivery goes once its time slot is chosen. */
object ResourceLinks {
    val destination = Flow(BOOKING_ACTIVITY, clearTop = true)
}

/** Where a booking goes once it is confirmed. */
object NetworkConstants {
    val DEFAULT_DESTINATION = Flow(BOOKING_ACTIVITY, clearTop = true)
}
