/*
 * Calls dismiss on the manage-favourites navigator when invoked with no arguments.
 */
package app.navigation.callbacks

import app.favourites4.ManageFavouritesNavigator

class DismissFavouriteAction(private val receiver: ManageFavouritesNavigator) : () -> Unit {

	override fun invoke() {
		receiver.dismiss()
	}
}
