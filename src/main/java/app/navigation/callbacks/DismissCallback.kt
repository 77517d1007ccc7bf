/*
 * No-argument function value in which each invocation calls dismiss on the add-favourite
 * navigator.
 */
package app.navigation.callbacks

import app.favourites4.AddFavouriteNavigator

class DismissCallback(private val receiver: AddFavouriteNavigator) : () -> Unit {

	override fun invoke() {
		receiver.dismiss()
	}
}
