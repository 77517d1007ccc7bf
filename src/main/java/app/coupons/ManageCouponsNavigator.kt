package app.coupons

import app.navigation3.ScreenEventHandler

/**
 * Screen navigation events, plus closing the hosting activity.
 */
interface ManageCouponsNavigator : ScreenEventHandler {
    fun finish()
}
