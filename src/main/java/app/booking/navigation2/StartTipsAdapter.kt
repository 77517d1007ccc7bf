/*
 * Suspending function value that forwards any DomainNavigationParams unchanged to the tips
 * navigator's start and returns its result as Any?.
 */
package app.booking.navigation2

import com.belronex.core.domain.model.DomainNavigationParams
import tips.nav.TipsNavigator

class StartTipsAdapter(private val receiver: TipsNavigator): suspend (DomainNavigationParams) -> Any? {
  override suspend operator fun invoke(params: DomainNavigationParams) = receiver.start(params)
}
