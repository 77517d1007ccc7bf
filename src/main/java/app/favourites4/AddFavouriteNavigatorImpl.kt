/*
 * Carries out add-favourite navigation on whatever activity the provider holds at the time of each
 * call, and does nothing when it holds none. Most actions are wrapped in runnables and run on the
 * UI thread. dismiss finishes the activity directly.
 */
package app.favourites4

import androidx.compose.ui.platform.r_2
import androidx.navigation.fragment.NavHostFragment
import com.belronex.core.domain.model.address.DomainAddress
import com.belronex.core.domain.model.favourites.DomainFavouriteType
import com.vip.taxi.R
import app.activity.ActivityProvider
import com.belronex.core.domain.model.DomainNavigationParams

class AddFavouriteNavigatorImpl(
    private val activityProvider: ActivityProvider,
) : AddFavouriteNavigator {

    override fun selectFavourite(favouriteType: DomainFavouriteType, address: DomainAddress) {
        activityProvider.activity?.runOnUiThread(FavouriteAddressSubmitTask(favouriteType, address, this))
    }

    override fun openNavHost() {
        activityProvider.activity?.runOnUiThread(r_2(this, 1))
    }

    override fun onBackFromConfirmFavourite() {
        // Popping the nav host's back stack returns to the previous screen. Nothing happens if the
        // nav host fragment is not attached.
        activityProvider.activity?.runOnUiThread { findNavController()?.popBackStack() }
    }

    override fun dismiss() {
        activityProvider.activity?.finish()
    }

    override suspend fun handleEvent(args: DomainNavigationParams?) {
        activityProvider.activity?.runOnUiThread(AddFavouriteNavigationRunnable(this, args, 0))
    }

    // Null while the flow's nav host fragment is not attached.
    fun findNavController() = (activityProvider.activity
        ?.supportFragmentManager?.findFragmentById(R.id.activity_add_favourite_flow_nav_host) as? NavHostFragment)
        ?.navController
}
