package profile

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.vip.taxi.R

/**
 * The profile flow over the nav host of activity_profile (nav_graph_profile); leaving the user
 * profile closes the activity. Calls may come from a background thread: each runs on the main one.
 */
class ProfileNavigatorImpl(private val activity: Activity) : ProfileNavigator {

    private fun navController(): NavController? =
        ((activity as? FragmentActivity)?.supportFragmentManager
            ?.findFragmentById(R.id.activity_profile_nav_host) as? NavHostFragment)?.navController

    private fun onMain(block: () -> Unit) = activity.runOnUiThread(block)

    override fun goToEditNames() = onMain { navController()?.navigate(R.id.nav_graph_profile_action_edit_names) }

    override fun goToEmail() = onMain { navController()?.navigate(R.id.nav_graph_profile_action_user_email) }

    /** Only where the graph has the communication-language screen. */
    override fun goToCommunicationLanguage() = onMain {
        navController()?.takeIf { it.currentDestination?.getAction(R.id.nav_graph_profile_action_user_communication_language) != null }
            ?.navigate(R.id.nav_graph_profile_action_user_communication_language)
    }

    override fun goBackToUserProfile() = onMain { navController()?.popBackStack(R.id.nav_graph_profile_user_profile, false) }

    override fun dismiss() = onMain { activity.finish() }
}
