/*
 * Singleton analytics event for skipping the onboarding payment methods step.
 */
package app.analytics.events

import app.analytics.AnalyticsEvent

object OnboardingPaymentMethodsSkipSelected :
    AnalyticsEvent(
        "onboarding_payment_methods_skip_selected",
        "onboarding_payment_methods"
    )
