/*
 * Navigation action in the booking graph to the offer address screen on its error path. It has the
 * same optional focused field as the regular offer address action but a different action id.
 */
package app.booking.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.belronex.core.presentation.AddressFieldType
import com.vip.taxi.booking.R
import java.io.Serializable

data class BookingOfferAddressOnErrorArgs(val focusedField: AddressFieldType? = null) : NavDirections {
    override val actionId = R.id.nav_graph_booking_action_offer_address_on_error
    override val arguments: Bundle
        get() = Bundle().apply {
            // The branch depends only on the AddressFieldType class, so it is the same for every
            // value, null included.
            if (Parcelable::class.java.isAssignableFrom(AddressFieldType::class.java)) {
                putParcelable(
                    "focusedField",
                    focusedField as Parcelable?
                )
            } else if (Serializable::class.java.isAssignableFrom(AddressFieldType::class.java)) {
                // A null focusedField is stored as a null entry under "focusedField" rather than
                // being left out.
                putSerializable("focusedField", focusedField)
            }
        }

    override fun toString() = "NavGraphBookingActionOfferAddressOnError(focusedField=$focusedField)"
}
