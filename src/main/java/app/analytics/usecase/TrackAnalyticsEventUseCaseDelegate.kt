/*
 * Satisfies the event-tracking contract by handing each event to the injected logger unchanged,
 * adding no parameters.
 */
package app.analytics.usecase

import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsLogger

class TrackAnalyticsEventUseCaseDelegate(
    private val trackEventUseCase: AnalyticsLogger,
) : TrackAnalyticsEventUseCase {

  override suspend fun track(event: AnalyticsEvent) = trackEventUseCase.logEvent(event)
}
