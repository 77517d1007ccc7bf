/*
 * Builds the typed navigation arguments for the favourite actions sheet from a Bundle. The
 * required "favourite" entry must be present, DomainFavourite must be Parcelable or Serializable,
 * and the stored value must be non-null. Otherwise an exception is thrown.
 */
package app.ui.favourites

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.belronex.core.domain.model.favourites.DomainFavourite
import java.io.Serializable

data class HistoryFavouriteActionsBottomSheetFragmentArgs(val favourite: DomainFavourite) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): HistoryFavouriteActionsBottomSheetFragmentArgs {
            // The app's class loader is set before reading so the bundle can unmarshal the stored
            // DomainFavourite.
            bundle.setClassLoader(HistoryFavouriteActionsBottomSheetFragmentArgs::class.java.classLoader)
            if (!bundle.containsKey("favourite")) {
                throw IllegalArgumentException("Required argument \"favourite\" is missing and does not have an android:defaultValue")
            }
            // This type check runs on every call, but its result depends only on the class, not on
            // the bundle.
            if (!Parcelable::class.java.isAssignableFrom(DomainFavourite::class.java) &&
                !Serializable::class.java.isAssignableFrom(DomainFavourite::class.java)
            ) {
                throw UnsupportedOperationException(
                    DomainFavourite::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.",
                )
            }
            // A value of another type fails the cast with ClassCastException, and a null value
            // throws IllegalArgumentException.
            val favourite: DomainFavourite?
            favourite = bundle.get("favourite") as DomainFavourite? ?: throw IllegalArgumentException("Argument \"favourite\" is marked as non-null but was passed a null value.")
            return HistoryFavouriteActionsBottomSheetFragmentArgs(favourite)
        }
    }
}
