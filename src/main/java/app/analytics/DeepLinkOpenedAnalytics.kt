package app.analytics

import app.analytics.usecase.TrackAnalyticsEventUseCase
import app.deeplink.DeepLinkOpenedEvent

/**
 * The booking coordinator's [Analytics]: navigation params handed to the booking screen (a deep
 * link's or a notification's) are tracked as the deep-link-opened event, as UserProfileScope tracks
 * the params its screen opens with.
 */
class DeepLinkOpenedAnalytics(private val useCase: TrackAnalyticsEventUseCase) : Analytics {
    override suspend fun track() = useCase.track(DeepLinkOpenedEvent)
}
