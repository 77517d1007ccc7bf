/*
 * Singleton analytics event for selecting submit on email entry, paired with enter_email.
 */
package app.analytics.events

import app.analytics.AnalyticsEvent

object EnterEmailSubmitSelected :
    AnalyticsEvent("enter_email_submit_selected", "enter_email")
