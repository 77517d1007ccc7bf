/*
 * Drives the add-card flow through the activity's add-card nav host, which is looked up again
 * through the activity provider on each use. Events navigate to the info screen, and finishing
 * closes the activity.
 */
package flow

import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.vip.taxi.R
import com.belronex.core.domain.model.DomainNavigationParams
import app.activity.ActivityProvider

class AddCardFlowController(private val activityProvider: ActivityProvider) :
    AddCardFlowCallbacks {

    /**
     * Params are ignored, so every event runs the same navigation on the UI thread; nothing
     * happens without an activity or nav host.
     */
    override suspend fun handleEvent(params: DomainNavigationParams?) {
        activityProvider.getActivity()?.runOnUiThread {
            getNavController()?.navigate(R.id.action_nav_paymentDetails_to_info)
        }
    }

    fun getNavController(): NavController? {
        val activity = activityProvider.getActivity()
        val navHostFragment =
            activity?.supportFragmentManager?.findFragmentById(R.id.activity_add_card_flow_nav_host) as? NavHostFragment
        return navHostFragment?.navController
    }

    override fun finishFlow() {
        activityProvider.getActivity()?.finish()
    }
}
