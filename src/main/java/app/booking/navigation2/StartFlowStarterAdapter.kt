/*
 * Suspending function value that forwards any DomainNavigationParams unchanged to the flow
 * starter's start and returns its result as Any?.
 */
package app.booking.navigation2

import app.flowstarter.FlowStarter
import com.belronex.core.domain.model.DomainNavigationParams

class StartFlowStarterAdapter(private val receiver: FlowStarter): suspend (DomainNavigationParams) -> Any? {
  override suspend operator fun invoke(params: DomainNavigationParams) = receiver.start(params)
}
