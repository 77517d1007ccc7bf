/*
 * Builds the address screen's navigation arguments from a Bundle. It reads one favouriteType
 * value, and a missing key falls back to CUSTOM, matching the constructor default.
 */
package app.favourites2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.belronex.core.domain.model.favourites.DomainFavouriteType
import java.io.Serializable

data class AlreVelAddressFragmentArgs(
    val favouriteType: DomainFavouriteType = DomainFavouriteType.CUSTOM
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AlreVelAddressFragmentArgs {
            // The Bundle needs this class loader to unparcel the app's own enum or parcelable
            // class.
            bundle.classLoader = AlreVelAddressFragmentArgs::class.java.classLoader
            val __favouriteType : DomainFavouriteType
            if (bundle.containsKey("favouriteType")) {
                // This checks by reflection that DomainFavouriteType can be stored in a Bundle.
                // Otherwise it throws UnsupportedOperationException.
                if (Parcelable::class.java.isAssignableFrom(DomainFavouriteType::class.java) ||
                    Serializable::class.java.isAssignableFrom(DomainFavouriteType::class.java)) {
                // A key that is present but holds null throws IllegalArgumentException, whereas an
                // absent key gives CUSTOM.
                __favouriteType = bundle.get("favouriteType") as DomainFavouriteType?
                ?: throw IllegalArgumentException("Argument \"favouriteType\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(DomainFavouriteType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __favouriteType = DomainFavouriteType.CUSTOM
            }
            return AlreVelAddressFragmentArgs(__favouriteType)
        }
    }
}
