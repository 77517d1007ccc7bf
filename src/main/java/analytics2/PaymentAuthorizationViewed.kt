/*
 * Declares the one payment_authorization_viewed analytics event, with page name
 * payment_authorization.
 */
package analytics2

import app.analytics.AnalyticsEvent

object PaymentAuthorizationViewed : AnalyticsEvent(
    eventName = "payment_authorization_viewed",
    pageName = "payment_authorization"
)
