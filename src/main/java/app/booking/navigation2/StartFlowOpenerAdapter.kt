/*
 * Suspending function value that forwards any DomainNavigationParams unchanged to the flow
 * opener's start and returns its result as Any?.
 */
package app.booking.navigation2

import app.flowopener.FlowOpener
import com.belronex.core.domain.model.DomainNavigationParams

class StartFlowOpenerAdapter(private val receiver: FlowOpener): suspend (DomainNavigationParams) -> Any? {
  override suspend operator fun invoke(params: DomainNavigationParams) = receiver.start(params)
}
