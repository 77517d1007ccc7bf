/*
 * Navigation arguments for the favourite actions sheet, rebuilt from a Bundle by fromBundle. The
 * bundle's class loader is set to this class's loader before reading, so the stored favourite can
 * be unmarshalled. The favourite is required and non-null. A missing key, a null value, or a type
 * that is neither Parcelable nor Serializable each throws an exception.
 */
package lanveria

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import com.belronex.core.domain.model.favourites.DomainFavourite

import java.io.Serializable

data class FavouriteActionsBottomSheetFragmentArgs(
    val favourite: DomainFavourite
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FavouriteActionsBottomSheetFragmentArgs {
            bundle.classLoader = FavouriteActionsBottomSheetFragmentArgs::class.java.classLoader
            val favourite: DomainFavourite?
            if (bundle.containsKey("favourite")) {
                // This check tests the declared type, not the value stored in the bundle.
                favourite = if (Parcelable::class.java.isAssignableFrom(DomainFavourite::class.java)
                    || Serializable::class.java.isAssignableFrom(DomainFavourite::class.java)) {
                    bundle.get("favourite") as DomainFavourite?
                } else {
                    throw UnsupportedOperationException(DomainFavourite::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (favourite == null) {
                    throw IllegalArgumentException("Argument \"favourite\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"favourite\" is missing and does not have an android:defaultValue")
            }
            return FavouriteActionsBottomSheetFragmentArgs(favourite)
        }
    }
}
