/*
 * Suspending function value that accepts any DomainNavigationParams, passes them unchanged to the
 * history coordinator's start, and returns its result as Any?.
 */
package app.booking.navigation2

import app.history.navigation.HistoryCoordinator
import com.belronex.core.domain.model.DomainNavigationParams

class StartHistoryAdapter(private val receiver: HistoryCoordinator): suspend (DomainNavigationParams) -> Any? {
  override suspend operator fun invoke(params: DomainNavigationParams) = receiver.start(params)
}
