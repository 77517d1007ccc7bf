/*
 * Reads the required favourite argument from a navigation Bundle. It throws an exception when the
 * argument is missing, is null or has an unsupported type.
 */
package app.favourite.edit

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.belronex.core.domain.model.favourites.DomainFavourite
import java.io.Serializable

data class AlreVelFragmentArgs(
        val favourite: DomainFavourite
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AlreVelFragmentArgs {
            // Uses this class's loader so the Bundle can rebuild the app's own Parcelable or
            // Serializable objects.
            bundle.setClassLoader(AlreVelFragmentArgs::class.java.classLoader)
            val __favourite : DomainFavourite?
            if (bundle.containsKey("favourite")) {
                // DomainFavourite is a fixed type, so this check gives the same answer on every
                // call.
                if (Parcelable::class.java.isAssignableFrom(DomainFavourite::class.java) || Serializable::class.java.isAssignableFrom(DomainFavourite::class.java)) {
                    __favourite = bundle.get("favourite") as DomainFavourite?
                } else {
                    throw UnsupportedOperationException(DomainFavourite::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A present key that maps to null is rejected, because favourite is non-null.
                if (__favourite == null) {
                    throw IllegalArgumentException("Argument \"favourite\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"favourite\" is missing and does not have an android:defaultValue")
            }
            return AlreVelFragmentArgs(__favourite)
        }
    }
}
