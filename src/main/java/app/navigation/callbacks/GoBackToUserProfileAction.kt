/*
 * No-argument function value that calls goBackToUserProfile on the profile navigator.
 */
package app.navigation.callbacks

import profile.ProfileNavigator

class GoBackToUserProfileAction(private val receiver: ProfileNavigator) : () -> Unit {

	override fun invoke() {
		receiver.goBackToUserProfile()
	}
}
