/*
 * Navigation action in the booking graph to the offers list for one fleet id.
 */
package app.booking.nav

import android.os.Bundle
import androidx.navigation.NavDirections
import com.vip.taxi.booking.R

data class BookingOffersArgs(val fleetId: String) : NavDirections {
    override val actionId = R.id.nav_graph_booking_action_offers
    override val arguments: Bundle
        get() = Bundle().apply {
            // Stored under "fleetId", the same name as the property, and rebuilt on each read.
            putString("fleetId", fleetId)
        }

    override fun toString() = "NavGraphBookingActionOffers(fleetId=$fleetId)"
}
