package app.navigation.callbacks

import app.favourites4.ManageFavouritesNavigator

/**
 * Callback with no arguments that calls onBackFromAlreVelAddress on the manage-favourites
 * navigator.
 */
class BackFromAlreVelAddressCallback(private val receiver: ManageFavouritesNavigator) : () -> Unit {

	override fun invoke() {
		receiver.onBackFromAlreVelAddress()
	}
}
