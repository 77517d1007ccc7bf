/*
 * Wraps the coupons navigator's dismissCoupons as a no-argument function value.
 */
package app.navigation.callbacks

import app.coupons.ManageCouponsNavigator

class DismissCouponsAction(private val receiver: ManageCouponsNavigator) : () -> Unit {

	override fun invoke() {
		receiver.dismissCoupons()
	}
}
