/*
 * Parses the address-screen argument of the manage-favourites flow from a navigation Bundle into a
 * single non-null favouriteType. A missing key gives DomainFavouriteType.CUSTOM, matching the
 * no-argument constructor, whereas a key that is present with a null value throws
 * IllegalArgumentException.
 */
package app.favourites.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.belronex.core.domain.model.favourites.DomainFavouriteType
import java.io.Serializable

data class ManageFavouriteAddressArgs(val favouriteType: DomainFavouriteType) :
    NavArgs {
    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): ManageFavouriteAddressArgs {
            // This must come before the reads so that the bundle can unmarshal app classes stored
            // as Parcelable or Serializable.
            bundle.setClassLoader(ManageFavouriteAddressArgs::class.java.classLoader)
            val favouriteType: DomainFavouriteType?
            if (bundle.containsKey("favouriteType")) {
                // The test uses only the declared class, so every bundle gets the same result; a
                // stored value of some other type fails the cast instead, with ClassCastException.
                if (Parcelable::class.java.isAssignableFrom(DomainFavouriteType::class.java) ||
                    Serializable::class.java.isAssignableFrom(DomainFavouriteType::class.java)
                ) {
                    favouriteType = bundle.get("favouriteType") as DomainFavouriteType?
                } else {
                    throw UnsupportedOperationException(
                        DomainFavouriteType::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                if (favouriteType == null) {
                    throw IllegalArgumentException("Argument \"favouriteType\" is marked as non-null but was passed a null value.")
                }
            } else {
                favouriteType = DomainFavouriteType.CUSTOM
            }
            return ManageFavouriteAddressArgs(favouriteType)
        }
    }

    constructor () : this(DomainFavouriteType.CUSTOM)

    override fun toString(): String = buildString {
        append("ManageFavouritesFlowAddFavouriteAddressFragmentArgs")
        append("(favouriteType=")
        append(favouriteType)
        append(")")
    }
}
