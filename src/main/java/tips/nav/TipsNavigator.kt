package tips.nav

import app.navigation3.ScreenEventHandler

/**
 * Navigation commands for the tips flow, on top of the generic screen events from
 * ScreenEventHandler.
 */
interface TipsNavigator : ScreenEventHandler {
	fun showTipsSuccess()
	fun showTipsError()
	fun hideTips()
}
