/*
 * Holds the one required fleetId navigation argument and rebuilds it from a Bundle, throwing
 * IllegalArgumentException when the key is missing or its value is null.
 */
package app.prebooking

import android.os.Bundle
import androidx.navigation.NavArgs

data class EditPrebookingConfirmationVehicleListFragmentArgs(
    val fleetId: String
) : NavArgs {
    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): EditPrebookingConfirmationVehicleListFragmentArgs {
            bundle.setClassLoader(EditPrebookingConfirmationVehicleListFragmentArgs::class.java.classLoader)
            val __fleetId : String?
            if (bundle.containsKey("fleetId")) {
                // getString also returns null when the key holds a value of another type, so for
                // example a fleetId stored as an Int is rejected here too.
                __fleetId = bundle.getString("fleetId")
                if (__fleetId == null) {
                    throw IllegalArgumentException("Argument \"fleetId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"fleetId\" is missing and does not have an android:defaultValue")
            }
            return EditPrebookingConfirmationVehicleListFragmentArgs(__fleetId)
        }
    }
}
