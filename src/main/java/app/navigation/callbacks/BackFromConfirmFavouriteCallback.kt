/*
 * Calls onBackFromConfirmFavourite on the manage-favourites navigator each time it is invoked,
 * taking no arguments and returning Unit.
 */
package app.navigation.callbacks

import app.favourites4.ManageFavouritesNavigator

class BackFromConfirmFavouriteCallback(private val receiver: ManageFavouritesNavigator) : () -> Unit {

	override fun invoke() {
		receiver.onBackFromConfirmFavourite()
	}
}
