/*
 * Declares the one payment_authorization_failed analytics event, with page name
 * payment_authorization.
 */
package analytics2

import app.analytics.AnalyticsEvent

object PaymentAuthorizationFailed : AnalyticsEvent(
    eventName = "payment_authorization_failed",
    pageName = "payment_authorization"
)
