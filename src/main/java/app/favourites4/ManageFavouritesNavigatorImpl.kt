/*
 * Carries out manage-favourites navigation on the provider's current activity, and does nothing
 * when there is none. Screen changes run on the UI thread through small runnables. goBack finishes
 * the whole activity through dismiss, so the default back callbacks close the flow instead of
 * popping one screen.
 */
package app.favourites4

import androidx.activity.d_2
import androidx.compose.ui.platform.s_2
import androidx.navigation.fragment.NavHostFragment
import com.belronex.core.domain.model.address.DomainAddress
import com.belronex.core.domain.model.favourites.DomainFavouriteType
import com.vip.taxi.R
import app.activity.ActivityProvider
import com.belronex.core.domain.model.DomainNavigationParams
import y3.b_2

class ManageFavouritesNavigatorImpl(
    private val activityProvider: ActivityProvider,
) : ManageFavouritesNavigator {

    override fun selectFavourite(type: DomainFavouriteType, address: DomainAddress) {
        activityProvider.activity?.runOnUiThread(ManageFavouritesResultRunnable(type, address, this, 0))
    }

    override fun openNavHost() {
        activityProvider.activity?.runOnUiThread(d_2(this, 2))
    }

    override suspend fun handleEvent(args: DomainNavigationParams?) {
        // The nav controller and its graph are read on the calling thread. If the nav host is not
        // attached, the event is dropped, including any favourite params.
        findNavController()?.graph?.let { graph ->
            val destination = graph.findNode(R.navigation.nav_graph_manage_favourites)
            activityProvider.activity?.runOnUiThread(ManageFavouritesNavigationRunnable(this, destination, args))
            // Posted after the navigation runnable, so for favourite params this step always runs
            // second.
            if (args is DomainNavigationParams.FavouriteParams) {
                activityProvider.activity?.runOnUiThread(b_2(args.favourite, this, 1))
            }
        }
    }

    // Null while the flow's nav host fragment is not attached.
    fun findNavController() = (activityProvider.activity
        ?.supportFragmentManager?.findFragmentById(R.id.activity_manage_favourites_flow_nav_host) as? NavHostFragment)
        ?.navController

    override fun dismiss() {
        activityProvider.activity?.finish()
    }

    override fun removeFavourite(type: DomainFavouriteType) {
        activityProvider.activity?.runOnUiThread(FavouriteEditLauncher(type, this))
    }

    override fun goBack() {
        dismiss()
    }

    override fun openAddFlow() {
        activityProvider.activity?.runOnUiThread(s_2(this, 2))
    }
}
