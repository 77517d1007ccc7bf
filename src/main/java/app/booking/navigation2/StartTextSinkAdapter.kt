/*
 * Suspending function value that forwards any DomainNavigationParams unchanged to the text sink's
 * start and returns its result as Any?.
 */
package app.booking.navigation2

import app.text2.TextSink
import com.belronex.core.domain.model.DomainNavigationParams

class StartTextSinkAdapter(private val receiver: TextSink): suspend (DomainNavigationParams) -> Any? {
  override suspend operator fun invoke(params: DomainNavigationParams) = receiver.start(params)
}
