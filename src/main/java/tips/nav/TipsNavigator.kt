/*
 * Declares the navigation steps of the tips flow, from start with its opening parameters to
 * showing results and dismissing.
 */
package tips.nav

import app.navigation3.ScreenEventHandler
import com.belronex.core.domain.model.DomainNavigationParams

interface TipsNavigator : ScreenEventHandler {
	fun showTipsSuccess()
	fun showTipsError()
	fun hideTips()
	// The tip screens' steps (navigation/callbacks, StartTipsAdapter).
	fun goToCustomTip()
	fun onDismissCustomTip()
	fun onDismissDefaultTip()
	suspend fun start(params: DomainNavigationParams)
}
