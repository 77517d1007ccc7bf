/*
 * Drives the coupon flow through the current activity's nav host. handleEvent inflates the coupon
 * navigation graph and installs it on the UI thread, and finish closes the activity.
 */
package app.coupons

import android.app.Activity
import androidx.navigation.Navigation
import com.vip.taxi.R
import app.activity.ActivityProvider
import com.belronex.core.domain.model.DomainNavigationParams

class ManageCouponsNavigatorImpl(val activityProvider: ActivityProvider) : ManageCouponsNavigator {
    /**
     * The params are never read, so every call inflates and applies the same graph again. If
     * getActivity returns null, graph stays null and nothing is applied.
     */
    override suspend fun handleEvent(params: DomainNavigationParams?) {
        val navController = activityProvider.getActivity()?.let {
            Navigation.findNavController(it, R.id.activity_manage_coupons_flow_nav_host)
        }
        val graph = navController?.navInflater?.inflate(R.navigation.nav_graph_manage_coupons)
        if (graph != null) {
            val activity: Activity? = activityProvider.getActivity()
            // The graph is applied on the main thread
            activity?.runOnUiThread {
                // The activity is fetched again when the posted block runs rather than reusing the
                // one captured above; a null at that point skips the update.
                activityProvider.getActivity()?.let {
                    Navigation.findNavController(it, R.id.activity_manage_coupons_flow_nav_host).graph = graph
                }
            }
        }
    }

    override fun finish() {
        activityProvider.getActivity()?.finish()
    }
}
