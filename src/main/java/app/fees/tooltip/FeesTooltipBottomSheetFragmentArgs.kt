/*
 * Rebuilds the fees tooltip's navigation arguments from a Bundle. Its one argument, the booking
 * pricing, is read under the "pricing" key. A missing key or a null value throws
 * IllegalArgumentException, so no args object is ever built without pricing.
 */
package app.fees.tooltip

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.belronex.core.domain.model.booking.DomainBookingPricing
import java.io.Serializable

data class FeesTooltipBottomSheetFragmentArgs(val pricing: DomainBookingPricing) :
    NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FeesTooltipBottomSheetFragmentArgs {
            // Setting the class loader first lets the bundle unmarshal the app's own pricing class
            // when it reads the value.
            bundle.classLoader = FeesTooltipBottomSheetFragmentArgs::class.java.classLoader
            val __pricing: DomainBookingPricing?
            if (bundle.containsKey("pricing")) {
                // This type check runs at run time. If DomainBookingPricing were neither
                // Parcelable nor Serializable, reading would fail with
                // UnsupportedOperationException.
                if (Parcelable::class.java.isAssignableFrom(DomainBookingPricing::class.java) ||
                    Serializable::class.java.isAssignableFrom(DomainBookingPricing::class.java)
                ) {
                    __pricing = bundle.get("pricing") as DomainBookingPricing?
                } else {
                    throw UnsupportedOperationException(
                        DomainBookingPricing::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                if (__pricing == null) {
                    throw IllegalArgumentException("Argument \"pricing\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"pricing\" is missing and does not have an android:defaultValue")
            }
            return FeesTooltipBottomSheetFragmentArgs(__pricing)
        }
    }
}
