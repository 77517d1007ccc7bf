/*
 * Singleton analytics event for choosing to give app feedback from the about node.
 */
package analytics

import app.analytics.AnalyticsEvent

object GiveAppFeedbackSelectedEvent : AnalyticsEvent(
    name = "give_app_feedback_selected",
    nodeId = "about"
)
