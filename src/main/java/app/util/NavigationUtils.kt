package app.util

import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

object NavigationUtils {
    /** The nav controller of the activity's NavHostFragment with that id; null when it has none. */
    fun findNavController(activity: FragmentActivity, navHostId: Int): NavController? =
        (activity.supportFragmentManager.findFragmentById(navHostId) as? NavHostFragment)?.navController
}
