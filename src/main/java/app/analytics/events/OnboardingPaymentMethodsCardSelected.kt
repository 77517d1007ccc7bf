/*
 * Singleton analytics event for choosing card during onboarding payment methods.
 */
package app.analytics.events

import app.analytics.AnalyticsEvent

object OnboardingPaymentMethodsCardSelected :
	AnalyticsEvent("onboarding_payment_methods_card_selected", "onboarding_payment_methods")
