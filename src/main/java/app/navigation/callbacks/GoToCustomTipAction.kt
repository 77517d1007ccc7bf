/*
 * No-argument function value that calls goToCustomTip on the tips navigator.
 */
package app.navigation.callbacks

import tips.nav.TipsNavigator

class GoToCustomTipAction(private val receiver: TipsNavigator) : () -> Unit {

	override fun invoke() {
		receiver.goToCustomTip()
	}
}
