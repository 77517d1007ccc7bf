/*
 * Suspending function value that accepts any DomainNavigationParams, passes them unchanged to the
 * edit-card callbacks' start, and returns its result as Any?.
 */
package app.booking.navigation2

import com.belronex.core.domain.model.DomainNavigationParams
import flow.EditCardFlowCallbacks

class StartEditCardFlowAdapter(private val receiver: EditCardFlowCallbacks): suspend (DomainNavigationParams) -> Any? {
  override suspend operator fun invoke(params: DomainNavigationParams) = receiver.start(params)
}
