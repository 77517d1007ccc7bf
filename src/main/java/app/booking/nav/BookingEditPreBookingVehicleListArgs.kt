/*
 * Navigation action in the booking graph that opens the pre-booking vehicle list for one fleet id.
 */
package app.booking.nav

import android.os.Bundle
import androidx.navigation.NavDirections
import com.vip.taxi.booking.R

data class BookingEditPreBookingVehicleListArgs(val fleetId: String) : NavDirections {
    override val actionId = R.id.nav_graph_booking_action_edit_pre_booking_confirmation_vehicle_list
    override val arguments: Bundle
        get() = Bundle().apply {
            // Here the bundle key matches the property name, unlike the card actions, which use
            // "id".
            putString("fleetId", fleetId)
        }

    override fun toString() = "NavGraphBookingActionEditPreBookingConfirmationVehicleList(fleetId=$fleetId)"
}
