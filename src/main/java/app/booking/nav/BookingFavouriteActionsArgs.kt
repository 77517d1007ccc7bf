/*
 * Navigation action in the booking graph that passes a whole favourite object to the
 * favourite-actions destination. The bundle is rebuilt on each read, and how the object is stored
 * depends on which interface its class implements.
 */
package app.booking.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.belronex.core.domain.model.favourites.DomainFavourite
import com.vip.taxi.booking.R
import java.io.Serializable

data class BookingFavouriteActionsArgs(val favourite: DomainFavourite) : NavDirections {
    override val actionId = R.id.nav_graph_booking_action_favourite_actions
    override val arguments: Bundle
        get() = Bundle().apply {
            // The test is on the class, not the instance, so every favourite takes the same
            // branch, and Parcelable wins if both interfaces apply.
            if (Parcelable::class.java.isAssignableFrom(DomainFavourite::class.java)) {
                putParcelable("favourite", favourite)
            } else if (Serializable::class.java.isAssignableFrom(
                    DomainFavourite::class.java
                )
            ) {
                putSerializable("favourite", favourite as Serializable)
            } else {
                // Reached only when the class is neither Parcelable nor Serializable, and it
                // throws on every read of arguments.
                throw UnsupportedOperationException(
                    "${DomainFavourite::class.java.name} must implement Parcelable or Serializable or must be an Enum."
                )
            }
        }

    override fun toString() = "NavGraphBookingActionFavouriteActions(favourite=$favourite)"
}
