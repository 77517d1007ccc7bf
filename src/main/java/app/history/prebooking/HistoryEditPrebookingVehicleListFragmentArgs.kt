/*
 * Carries the fleetId navigation argument and rebuilds it from a Bundle, rejecting any bundle that
 * cannot yield a non-null id.
 */
package app.history.prebooking

import android.os.Bundle
import androidx.navigation.NavArgs

data class HistoryEditPrebookingVehicleListFragmentArgs(
  val fleetId: String
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): HistoryEditPrebookingVehicleListFragmentArgs {
      bundle.setClassLoader(HistoryEditPrebookingVehicleListFragmentArgs::class.java.classLoader)
      val __fleetId : String?
      if (bundle.containsKey("fleetId")) {
        __fleetId = bundle.getString("fleetId")
        if (__fleetId == null) {
          throw IllegalArgumentException("Argument \"fleetId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"fleetId\" is missing and does not have an android:defaultValue")
      }
      return HistoryEditPrebookingVehicleListFragmentArgs(__fleetId)
    }
  }
}
