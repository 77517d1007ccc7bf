/*
 * Function value with no arguments that calls onBackFromConfirmFavourite on the add-favourite
 * navigator.
 */
package app.navigation.callbacks

import app.favourites4.AddFavouriteNavigator

class BackFromConfirmFavouriteAction(private val receiver: AddFavouriteNavigator) : () -> Unit {

	override fun invoke() {
		receiver.onBackFromConfirmFavourite()
	}
}
