/*
 * Singleton analytics event for choosing native pay in onboarding payment methods.
 */
package app.analytics.events

import app.analytics.AnalyticsEvent

object OnboardingPaymentMethodsNativeSelected :
    AnalyticsEvent("onboarding_payment_methods_native_selected", "onboarding_payment_methods")
