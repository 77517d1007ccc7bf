/*
 * Suspending function value that forwards any DomainNavigationParams unchanged to the flow
 * launcher's start and returns its result as Any?.
 */
package app.booking.navigation2

import app.flowlauncher.FlowLauncher
import com.belronex.core.domain.model.DomainNavigationParams

class StartFlowLauncherAdapter(private val receiver: FlowLauncher): suspend (DomainNavigationParams) -> Any? {
  override suspend operator fun invoke(params: DomainNavigationParams) = receiver.start(params)
}
