/*
 * Holds the optional field to focus on the pickup address screen and rebuilds it from a navigation
 * Bundle.
 */
package app.pickupaddress

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.belronex.core.presentation.AddressFieldType
import java.io.Serializable

data class PickupAddressFragmentArgs(val focusedField: AddressFieldType? = null) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PickupAddressFragmentArgs {
            // The class loader is set first so that a Parcelable or Serializable AddressFieldType
            // stored in the bundle can be read back.
            bundle.classLoader = PickupAddressFragmentArgs::class.java.classLoader
            val tmpFocusedField = if (bundle.containsKey("focusedField")) {
                // If the type is neither Parcelable nor Serializable, an exception is thrown
                // instead of attempting the cast.
                if (Parcelable::class.java.isAssignableFrom(AddressFieldType::class.java) || Serializable::class.java.isAssignableFrom(AddressFieldType::class.java)) {
                    bundle.get("focusedField") as AddressFieldType?
                } else
                    throw UnsupportedOperationException(
                        AddressFieldType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            } else {
                // A missing key gives null, the same as the constructor default.
                null
            }
            return PickupAddressFragmentArgs(tmpFocusedField)
        }
    }
}
