package app.history.models

/** Who drove the ride and in what vehicle (either may be unknown). */
data class PaymentUiModel(
    val driverName: String?,
    val vehicleDescription: String?,
)
