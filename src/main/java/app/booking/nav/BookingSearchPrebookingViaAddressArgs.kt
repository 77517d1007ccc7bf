/*
 * Navigation action in the booking graph to the pre-booking confirmation via-address search for
 * one confirmation id.
 */
package app.booking.nav

import android.os.Bundle
import androidx.navigation.NavDirections
import com.vip.taxi.booking.R

data class BookingSearchPrebookingViaAddressArgs(val confirmationId: String) : NavDirections {
    override val actionId = R.id.nav_graph_booking_action_search_prebooking_confirmation_via_address
    override val arguments: Bundle
        get() = Bundle().apply {
            // The property is confirmationId, but the bundle key is "id", the same key the card
            // actions use.
            putString("id", confirmationId)
        }

    override fun toString() = "NavGraphBookingActionSearchPrebookingConfirmationViaAddress(id=$confirmationId)"
}
