package app.analytics

/**
 * Builds the parameters for a waiting-time event. A null booking id or a null median waiting time
 * is dropped, while vias is always present.
 */
internal class WaitingTimeParams(
    bookingId: String?,
    medianWaitingTime: Int?,
    vias: Int
) : AnalyticsParams(
    mapOf(
        FIELD_BOOKING_ID to bookingId,
        FIELD_MEDIAN_WAITING_TIME to medianWaitingTime,
        FIELD_VIAS to vias
    )
) {

    companion object {
        const val FIELD_BOOKING_ID = "booking_id"
        const val FIELD_MEDIAN_WAITING_TIME = "median_waiting_time"
        const val FIELD_VIAS = "vias"
    }
}
