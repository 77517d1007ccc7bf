/*
 * Carries out the tips navigation on the current activity: each step posts its work to that
 * activity's UI thread and does nothing when there is no activity. Screen changes go through the
 * NavController of the activity_tips_nav_host fragment, while the two dismiss steps act on the
 * activity directly.
 */
package tips.nav

import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.activity.ActivityProvider
import com.belronex.core.domain.model.DomainNavigationParams
import com.vip.taxi.R

class TipsNavigatorImpl(
		private val activityProvider: ActivityProvider)
	: TipsNavigator {
	
	override fun showTipsSuccess() {
		activityProvider.activity?.runOnUiThread {
			getNavController()?.navigate(
					TipsRootFragmentDirections.toTipsSuccessFragment())
		}
	}
	
	override fun showTipsError() {
		activityProvider.activity?.runOnUiThread {
			getNavController()?.navigate(
					TipsRootFragmentDirections.toTipsErrorFragment())
		}
	}
	
	override fun hideTips() {
		activityProvider.activity?.runOnUiThread {
			getNavController()?.popBackStack()
		}
	}
	
	override suspend fun handleEvent(params: DomainNavigationParams?) {
		activityProvider.activity?.runOnUiThread {
		}
	}
	
	override fun goToCustomTip() {
		activityProvider.activity?.runOnUiThread {
			getNavController()?.navigate(R.id.nav_graph_tips_action_set_tip)
		}
	}
	
	override fun onDismissCustomTip() {
		activityProvider.activity?.runOnUiThread {
			// The custom tip is left with a back press, whereas dismissing the default tip
			// finishes the whole activity.
			activityProvider.activity?.onBackPressed()
		}
	}
	
	override fun onDismissDefaultTip() {
		activityProvider.activity?.runOnUiThread {
			activityProvider.activity?.finish()
		}
	}
	
	override suspend fun start(params: DomainNavigationParams) = handleEvent(params)
	
	private fun getNavController(): NavController? {
		val navHostFragment = activityProvider.activity?.supportFragmentManager?.findFragmentById(R.id.activity_tips_nav_host)
		// A missing host or a fragment of another type yields null, turning navigation calls into
		// no-ops.
		return if (navHostFragment is NavHostFragment) {
			navHostFragment.navController
		}
		else {
			null
		}
	}
}
