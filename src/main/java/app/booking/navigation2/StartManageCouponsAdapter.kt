/*
 * Suspending function value that accepts any DomainNavigationParams, passes them unchanged to the
 * coupons navigator's start, and returns its result as Any?.
 */
package app.booking.navigation2

import app.coupons.ManageCouponsNavigator
import com.belronex.core.domain.model.DomainNavigationParams

class StartManageCouponsAdapter(private val receiver: ManageCouponsNavigator): suspend (DomainNavigationParams) -> Any? {
  override suspend operator fun invoke(params: DomainNavigationParams) = receiver.start(params)
}
