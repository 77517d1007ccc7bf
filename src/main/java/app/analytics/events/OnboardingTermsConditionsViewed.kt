/*
 * Singleton analytics event for viewing onboarding terms and conditions.
 */
package app.analytics.events

import app.analytics.AnalyticsEvent

object OnboardingTermsConditionsViewed :
	AnalyticsEvent("onboarding_terms_conditions_viewed", "onboarding_terms_conditions")
