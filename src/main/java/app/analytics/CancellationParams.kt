/*
 * Builds the parameters for a cancellation event. The reason cannot be null, while a null text is
 * left out when the Firebase logger builds its Bundle.
 */
package app.analytics

internal class CancellationParams(
    cancellationReason: String,
    cancellationText: String?
) : AnalyticsParams(
    mapOf(
        FIELD_CANCELLATION_REASON to cancellationReason,
        FIELD_CANCELLATION_TEXT to cancellationText
    )
) {

    companion object {
        const val FIELD_CANCELLATION_REASON = "cancellation_reason"
        const val FIELD_CANCELLATION_TEXT = "cancellation_text"
    }
}
