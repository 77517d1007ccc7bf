/*
 * Navigation directions that carry a favourite type and an address to the confirm-favourite action
 * id, writing both into a new Bundle each time arguments is read.
 */
package app.di

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.belronex.core.domain.model.address.DomainAddress
import com.belronex.core.domain.model.favourites.DomainFavouriteType
import com.vip.taxi.R
import java.io.Serializable

data class ManageFavouritesConfirmFavouriteAction(
    val favouriteType: DomainFavouriteType,
    val favouriteAddress: DomainAddress
) : NavDirections {

    override val actionId: Int = R.id.nav_graph_manage_favourites_action_confirm_favourite

    /**
     * Each value goes in under its own key as Parcelable or Serializable. The choice comes from
     * the declared class, not from the runtime instance. If a class is neither, the getter throws
     * UnsupportedOperationException instead of returning a partial Bundle.
     */
    override val arguments: Bundle
        get() {
            return Bundle().apply {
                when {
                    // Parcelable is tested first, so a type implementing both interfaces is stored
                    // as Parcelable.
                    Parcelable::class.java.isAssignableFrom(DomainFavouriteType::class.java) ->
                        putParcelable("favouriteType", favouriteType as Parcelable)
                    Serializable::class.java.isAssignableFrom(DomainFavouriteType::class.java) ->
                        putSerializable("favouriteType", favouriteType)
                    else -> throw UnsupportedOperationException(DomainFavouriteType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                when {
                    // Same class check for the address, stored under the key favouriteAddress.
                    Parcelable::class.java.isAssignableFrom(DomainAddress::class.java) ->
                        putParcelable("favouriteAddress", favouriteAddress)
                    Serializable::class.java.isAssignableFrom(DomainAddress::class.java) ->
                        putSerializable("favouriteAddress", favouriteAddress as Serializable)
                    else -> throw UnsupportedOperationException(DomainAddress::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            }
        }

    /**
     * The text names the navigation action rather than this class and lists both arguments.
     */
    override fun toString(): String =
        "NavGraphManageFavouritesActionConfirmFavourite(favouriteType=$favouriteType, favouriteAddress=$favouriteAddress)"
}
