/*
 * Carries the bookingId navigation argument, rebuilt from a Bundle. The key must be present, but
 * its value may be null.
 */
package app.history.prebooking

import android.os.Bundle
import androidx.navigation.NavArgs

internal data class HistoryPrebookingDetailsFragmentArgs(
    val bookingId: String?
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): HistoryPrebookingDetailsFragmentArgs {
            bundle.setClassLoader(HistoryPrebookingDetailsFragmentArgs::class.java.classLoader)
            val __bookingId : String?
            if (bundle.containsKey("bookingId")) {
                __bookingId = bundle.getString("bookingId")
            } else {
                throw IllegalArgumentException("Required argument \"bookingId\" is missing and does not have an android:defaultValue")
            }
            return HistoryPrebookingDetailsFragmentArgs(__bookingId)
        }
    }
}
