/*
 * Reads the edit-card form's card id from a navigation Bundle. fromBundle throws
 * IllegalArgumentException when "id" is missing or null, so a form opened without a card fails at
 * once.
 */
package app.payment2

import android.os.Bundle
import androidx.navigation.NavArgs

/** The edit-card form's argument: the card id that the edit-card actions (app.booking.nav.DeliveryEditCardArgs, BookingEditCardArgs) put under "id". */
data class EditCardNavArgs(
    val paymentMethodId: String
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EditCardNavArgs {
            // The loader is set before any read, so any parcelable values in the bundle are
            // unpacked with this class's loader.
            bundle.classLoader = EditCardNavArgs::class.java.classLoader
            // containsKey tells a missing key apart from a key that holds null. Both throw, each
            // with its own message.
            return if (bundle.containsKey("id")) {
                val string = bundle.getString("id")
                    ?: throw IllegalArgumentException("Argument \"id\" is marked as non-null but was passed a null value.")
                EditCardNavArgs(string)
            } else {
                throw IllegalArgumentException("Required argument \"id\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
