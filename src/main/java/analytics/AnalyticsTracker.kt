package analytics

/** Analytics of the booking map's marker taps. */
interface AnalyticsTracker {
    suspend fun trackPickupMarkerClicked()
    suspend fun trackDestinationMarkerClicked()
}
