package events

import app.analytics.AnalyticsEvent

/** The offer sheet's analytics events that have no event of their own in analytics2. */
object BookNowClicked : AnalyticsEvent(eventName = "book_now_selected", pageName = "booking")

object BookPreBookingClicked : AnalyticsEvent(eventName = "book_prebook_selected", pageName = "booking")

object CouponsClicked : AnalyticsEvent(eventName = "promo_code_selected", pageName = "booking")

object NetworkErrorClosed : AnalyticsEvent(eventName = "network_error_closed", pageName = "booking")

object OffersRefreshed : AnalyticsEvent(eventName = "offers_refreshed", pageName = "booking")

object PartnerFleetShown : AnalyticsEvent(eventName = "partner_fleet_message_viewed", pageName = "booking")
