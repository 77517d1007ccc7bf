/*
 * Contract for recording analytics events and for setting the user id attached to them.
 */
package app.analytics

import app.user.UserProfile

interface AnalyticsLogger {

    suspend fun logEvent(analyticsEvent: AnalyticsEvent)
    suspend fun setUserId(userProfile: UserProfile?)
}
