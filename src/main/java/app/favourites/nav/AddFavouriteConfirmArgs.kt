/*
 * Rebuilds the two required arguments of the confirm-favourite screen, a favourite type and an
 * address, from a navigation Bundle. Unlike the address-screen arguments, there is no default and
 * no no-argument constructor. Each key must be present and non-null, or fromBundle throws
 * IllegalArgumentException before any object is built.
 */
package app.favourites.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.belronex.core.domain.model.address.DomainAddress
import com.belronex.core.domain.model.favourites.DomainFavouriteType
import java.io.Serializable

data class AddFavouriteConfirmArgs(
    val favouriteType: DomainFavouriteType,
    val favouriteAddress: DomainAddress
) : NavArgs {
    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): AddFavouriteConfirmArgs {
            // This is set before the reads so that app classes stored as Parcelable or
            // Serializable can be unmarshalled.
            bundle.setClassLoader(AddFavouriteConfirmArgs::class.java.classLoader)
            val favouriteType: DomainFavouriteType?
            if (bundle.containsKey("favouriteType")) {
                // The check is made on the declared class, so its result is the same for every
                // bundle; it does not inspect the stored value, and a value of another type fails
                // the cast with ClassCastException.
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
                // The keys are checked in order, so a bundle that lacks both favouriteType and
                // favouriteAddress reports only favouriteType.
                throw IllegalArgumentException("Required argument \"favouriteType\" is missing and does not have an android:defaultValue")
            }
            val favouriteAddress: DomainAddress?
            if (bundle.containsKey("favouriteAddress")) {
                if (Parcelable::class.java.isAssignableFrom(DomainAddress::class.java) ||
                    Serializable::class.java.isAssignableFrom(DomainAddress::class.java)
                ) {
                    favouriteAddress = bundle.get("favouriteAddress") as DomainAddress?
                } else {
                    throw UnsupportedOperationException(
                        DomainAddress::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                // A key that is present but mapped to null is rejected here with its own message,
                // separate from the missing-key case below.
                if (favouriteAddress == null) {
                    throw IllegalArgumentException("Argument \"favouriteAddress\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"favouriteAddress\" is missing and does not have an android:defaultValue")
            }
            return AddFavouriteConfirmArgs(favouriteType, favouriteAddress)
        }
    }

    override fun toString(): String = buildString {
        append("AddFavouriteFlowConfirmFavouriteFragmentArgs")
        append("(favouriteType=")
        append(favouriteType)
        append(", favouriteAddress=")
        append(favouriteAddress)
        append(")")
    }
}
