package app.analytics

/** Records that a navigation event was handled (PlaceBookingCoordinatorImpl.handleEvent). */
fun interface Analytics {
    suspend fun track()
}
