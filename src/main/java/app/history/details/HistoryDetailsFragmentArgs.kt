/*
 * Holds the one required bookingId navigation argument and rebuilds it from a Bundle. It throws
 * IllegalArgumentException rather than returning args without an id.
 */
package app.history.details

import android.os.Bundle
import androidx.navigation.NavArgs

data class HistoryDetailsFragmentArgs(
    val bookingId: String
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): HistoryDetailsFragmentArgs {
            bundle.classLoader = HistoryDetailsFragmentArgs::class.java.classLoader
            // A missing key and a key mapped to null both throw, with different messages, so the
            // caller can tell which case happened.
            return if (bundle.containsKey("bookingId")) {
                val string = bundle.getString("bookingId")
                    ?: throw IllegalArgumentException("Argument \"bookingId\" is marked as non-null but was passed a null value.")
                HistoryDetailsFragmentArgs(string)
            } else {
                throw IllegalArgumentException("Required argument \"bookingId\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
