/*
 * Singleton analytics event reporting user_profile_viewed under the user_profile node id.
 */
package analytics

import app.analytics.AnalyticsEvent

object UserProfileViewedEvent : AnalyticsEvent(
    name = "user_profile_viewed",
    nodeId = "user_profile"
)
