/*
 * Navigation action in the booking graph to the offer address screen that can name which address
 * field should take focus.
 */
package app.booking.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.belronex.core.presentation.AddressFieldType
import com.vip.taxi.booking.R
import java.io.Serializable

data class BookingOfferAddressArgs(val focusedField: AddressFieldType? = null) : NavDirections {
    override val actionId = R.id.nav_graph_booking_action_offer_address
    override val arguments: Bundle
        get() = Bundle().apply {
            // focusedField defaults to null, and the cast to Parcelable? lets that null be written
            // under the key.
            if (Parcelable::class.java.isAssignableFrom(AddressFieldType::class.java)) putParcelable(
                "focusedField",
                focusedField as Parcelable?
            ) else if (Serializable::class.java.isAssignableFrom(AddressFieldType::class.java)) {
                // With neither interface on the class, nothing is added and no exception is
                // thrown, so the bundle stays empty.
                putSerializable("focusedField", focusedField)
            }
        }

    override fun toString() = "NavGraphBookingActionOfferAddress(focusedField=$focusedField)"
}
