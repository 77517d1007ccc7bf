package app.profile

import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.activity.ActivityProvider
import com.vip.taxi.R

/**
 * The profile flow's nav host (activity_profile_nav_host, nav_graph_profile) in the current activity,
 * for the profile steps of app.history.navigation's ProfileEmailRunnable and ProfileNavigationRunnable.
 */
class ProfileController(private val activityProvider: ActivityProvider) {

    /** Null when there is no activity, the fragment is missing, or it is not a NavHostFragment. */
    fun getNavigationController(): NavController? =
        (activityProvider.activity?.supportFragmentManager
            ?.findFragmentById(R.id.activity_profile_nav_host) as? NavHostFragment)?.navController
}
