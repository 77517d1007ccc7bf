package app.analytics.usecase

import androidx.core.text.htmlEncode
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsLogger
import app.analytics.FlowParams
import app.intent.IntentDataSource
import app.result2.Result

/**
 * Base implementation of [TrackAnalyticsEventUseCase] that adds navigation specific
 * context parameters to analytics event.
 *
 * @property uriSource to obtain the intent uri to know what is entry point of the
 * application
 * @property trackEventUseCase [AnalyticsLogger]
 */
internal class TrackNavigationUriAnalyticsEventUseCaseImpl(
    private val uriSource: IntentDataSource,
    private val trackEventUseCase: AnalyticsLogger
) : TrackAnalyticsEventUseCase {

  override suspend fun track(event: AnalyticsEvent) {
    val uriResult = uriSource.getIntentData()
    // If reading the intent fails, the event is logged with its existing params untouched.
    if (uriResult is Result.Success) {
      val uri = uriResult.data
      // Segments are rejoined without a leading slash, so /booking/rating becomes booking/rating.
      // The query is HTML-escaped.
      event.params = FlowParams(
          uri.host.orEmpty(),
          uri.pathSegments.joinToString("/"),
          uri.query?.htmlEncode()
      )
    }
    trackEventUseCase.logEvent(event)
  }
}
