/*
 * Coupon-flow navigation contract: dismissCoupons delegates to finish, and start forwards its
 * params to handleEvent.
 */
package app.coupons

import app.navigation3.ScreenEventHandler
import com.belronex.core.domain.model.DomainNavigationParams

interface ManageCouponsNavigator : ScreenEventHandler {
    fun finish()
    fun dismissCoupons() = finish()
    suspend fun start(params: DomainNavigationParams) = handleEvent(params)
}
