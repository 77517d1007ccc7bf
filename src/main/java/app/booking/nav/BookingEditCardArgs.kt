/*
 * Navigation action in the booking graph that passes a single card id to the edit-card
 * destination.
 */
package app.booking.nav

import android.os.Bundle
import androidx.navigation.NavDirections
import com.vip.taxi.booking.R

data class BookingEditCardArgs(val cardId: String) : NavDirections {
    override val actionId = R.id.nav_graph_booking_action_edit_card
    override val arguments: Bundle
        get() = Bundle().apply {
            // The key is "id", not "cardId", so the destination has to read "id".
            putString("id", cardId)
        }

    override fun toString() = "NavGraphBookingActionEditCard(id=$cardId)"
}
