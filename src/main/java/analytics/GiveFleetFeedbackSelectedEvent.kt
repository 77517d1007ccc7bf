/*
 * Singleton analytics event for choosing to give fleet feedback from the about node.
 */
package analytics

import app.analytics.AnalyticsEvent

object GiveFleetFeedbackSelectedEvent : AnalyticsEvent(
    name = "give_fleet_feedback_selected",
    nodeId = "about"
)
