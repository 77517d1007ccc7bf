/*
 * Holds the navigation argument for the booking rating screen and rebuilds it from a Bundle.
 */
package app.rating

import android.os.Bundle
import androidx.navigation.NavArgs

data class BookingRatingFragmentArgs(
  val bookingId: String?
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BookingRatingFragmentArgs {
            bundle.classLoader = BookingRatingFragmentArgs::class.java.classLoader
            val __bookingId : String?
            if (bundle.containsKey("bookingId")) {
                __bookingId = bundle.getString("bookingId")
            } else {
                throw IllegalArgumentException("Required argument \"bookingId\" is missing and does not have an android:defaultValue")
            }
            return BookingRatingFragmentArgs(__bookingId)
        }
    }
}
