/*
 * Navigation directions for the confirm-favourite action. The arguments getter packs the favourite
 * type and address into a Bundle, choosing Parcelable or Serializable storage for each by checking
 * its class at runtime.
 */
package app.di

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.belronex.core.domain.model.address.DomainAddress
import com.belronex.core.domain.model.favourites.DomainFavouriteType
import com.vip.taxi.R
import java.io.Serializable

data class NavGraphAddFavouriteActionConfirmFavourite(
    val favouriteType: DomainFavouriteType,
    val favouriteAddress: DomainAddress,
) : NavDirections {
    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
        get() {
            // A new Bundle is built on every read of arguments.
            val result = Bundle()
            // Parcelable storage is tried first and Serializable is the fallback. A type that
            // implements neither makes reading arguments throw UnsupportedOperationException.
            if (Parcelable::class.java.isAssignableFrom(DomainFavouriteType::class.java)) {
                // The key "favouriteType" must match the argument name that the destination reads.
                result.putParcelable("favouriteType", this.favouriteType as Parcelable)
            } else {
                if (!Serializable::class.java.isAssignableFrom(DomainFavouriteType::class.java)) {
                    throw UnsupportedOperationException("${DomainFavouriteType::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
                result.putSerializable("favouriteType", this.favouriteType)
            }
            // The address goes through the same Parcelable-then-Serializable choice, stored under
            // the key "favouriteAddress".
            if (Parcelable::class.java.isAssignableFrom(DomainAddress::class.java)) {
                result.putParcelable("favouriteAddress", this.favouriteAddress)
            } else {
                if (!Serializable::class.java.isAssignableFrom(DomainAddress::class.java)) {
                    throw UnsupportedOperationException("${DomainAddress::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
                result.putSerializable("favouriteAddress", this.favouriteAddress as Serializable)
            }
            return result
        }

    /**
     * A navigation controller uses this action id together with arguments to reach the
     * destination.
     */
    override val actionId = R.id.nav_graph_add_favourite_action_confirm_favourite
}
