/*
 * Invokes dismiss on the add-favourite navigator, so it fits wherever a no-argument function is
 * expected.
 */
package app.navigation.callbacks

import app.favourites4.AddFavouriteNavigator

class DismissAction(private val receiver: AddFavouriteNavigator) : () -> Unit {

	override fun invoke() {
		receiver.dismiss()
	}
}
