/*
 * Declares the contract for recording an analytics event from suspending code.
 */
package app.analytics.usecase

import app.analytics.AnalyticsEvent

interface TrackAnalyticsEventUseCase {

  suspend fun track(event: AnalyticsEvent)
}
