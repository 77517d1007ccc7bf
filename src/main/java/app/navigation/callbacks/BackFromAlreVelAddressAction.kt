package app.navigation.callbacks

import app.favourites4.ManageFavouritesNavigator

/**
 * No-argument callback that forwards to onBackFromAlreVelAddress on the manage-favourites
 * navigator.
 */
class BackFromAlreVelAddressAction(private val receiver: ManageFavouritesNavigator) : () -> Unit {

	override fun invoke() {
		receiver.onBackFromAlreVelAddress()
	}
}
