package app.history.route

/** A receipt's route: the pickup's date and time, the pickup and destination addresses and the stops between. */
data class RouteUiModel(
    val date: String,
    val pickupTime: String,
    val pickupAddress: String,
    val destinationAddress: String,
    val stops: List<String>,
)
