package app.booking.request

/**
 * One offer the passenger can choose: a vehicle class of a fleet ([offerKey] is the fleet id),
 * with its seats, pickup estimate in [estimatedPickupTime] and the operator's name and logo.
 */
data class SelectionKey(
    val id: String,
    val name: String,
    val seats: Int,
    val vehicleType: Int,
    val vehicleAlias: String? = null,
    val estimatedPickupTime: Int? = null,
    val offerKey: String? = null,
    val operatorName: String? = null,
    val logoUrl: String? = null,
    val isFeeApplied: Boolean = false,
) {
    /** The operator's logo, the estimate in minutes and the fee flag under the names the vehicle list reads. */
    val imageUrl: String? get() = logoUrl
    val eta: Int? get() = estimatedPickupTime
    val isBookingFeeApplied: Boolean get() = isFeeApplied
}
