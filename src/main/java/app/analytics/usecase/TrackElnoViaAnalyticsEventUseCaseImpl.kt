package app.analytics.usecase

import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsLogger
import app.analytics.WaitingTimeParams
import app.booking.current.TripRepository
import app.result2.Result

/**
 * Base implementation of [TrackAnalyticsEventUseCase] that adds [WaitingTimeParams] params to
 * [AnalyticsEvent] and forwards it to [AnalyticsLogger].
 *
 * @property elnoViaProvider to provide current booking
 * @property trackEventUseCase to forward [AnalyticsEvent] to
 */
internal class TrackElnoViaAnalyticsEventUseCaseImpl(
    private val elnoViaProvider: TripRepository,
    private val trackEventUseCase: AnalyticsLogger
) : TrackAnalyticsEventUseCase {

  override suspend fun track(event: AnalyticsEvent) {
    val bookingResult = elnoViaProvider.getTripHistory()
    // Without an active trip, params stay as they were and the event is still logged.
    if (bookingResult is Result.Success) {
      val booking = bookingResult.data
      // Replaces existing params. The via count falls back to zero when vias is null.
      event.params = WaitingTimeParams(
          booking.bookingId,
          booking.waitingTime,
          booking.vias?.size ?: 0
      )
    }
    trackEventUseCase.logEvent(event)
  }
}
