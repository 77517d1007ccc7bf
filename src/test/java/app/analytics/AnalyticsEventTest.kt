/*
 * Checks that TrackAnalyticsEventUseCaseDelegate hands each event to its AnalyticsLogger, using
 * one event from each of three packages and recording every logged action name with its screen
 * name, in call order.
 */
package app.analytics

import analytics.AboutViewedEvent
import analytics2.FareViewedEvent
import app.analytics.usecase.TrackAnalyticsEventUseCaseDelegate
import app.analytics3.RideRatingViewedEvent
import app.user.UserProfile
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class AnalyticsEventTest {
    /**
     * Pairs of action name and screen name, in logging order; setUserId records nothing.
     */
    private val logged = mutableListOf<Pair<String, String?>>()
    private val logger = object : AnalyticsLogger {
        override suspend fun logEvent(analyticsEvent: AnalyticsEvent) {
            logged += analyticsEvent.actionName to analyticsEvent.screenName
        }

        override suspend fun setUserId(userProfile: UserProfile?) {}
    }

    @Test
    fun everyEventFamilyReachesTheLoggerWithItsActionAndScreen() = runBlocking {
        val tracker = TrackAnalyticsEventUseCaseDelegate(logger)
        tracker.track(AboutViewedEvent)
        tracker.track(FareViewedEvent)
        tracker.track(RideRatingViewedEvent)
        assertEquals(
            listOf("about_viewed" to "about", "fare_viewed" to "booking", "ride_rating_viewed" to "ride_rating"),
            logged
        )
    }
}
