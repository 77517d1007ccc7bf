/*
 * Singleton analytics event for selecting onboarding terms and conditions.
 */
package app.analytics.events

import app.analytics.AnalyticsEvent

object OnboardingTermsConditionsSelected :
    AnalyticsEvent("onboarding_terms_conditions_selected", "onboarding_terms_conditions")
