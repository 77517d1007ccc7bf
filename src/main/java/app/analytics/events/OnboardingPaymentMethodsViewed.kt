/*
 * Singleton analytics event for viewing the onboarding payment methods screen.
 */
package app.analytics.events

import app.analytics.AnalyticsEvent

object OnboardingPaymentMethodsViewed :
    AnalyticsEvent("onboarding_payment_methods_viewed", "onboarding_payment_methods")
