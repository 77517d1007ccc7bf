/*
 * No-argument function value that calls goToEditNames on the profile navigator.
 */
package app.navigation.callbacks

import profile.ProfileNavigator

class GoToEditNamesAction(private val receiver: ProfileNavigator) : () -> Unit {

	override fun invoke() {
		receiver.goToEditNames()
	}
}
