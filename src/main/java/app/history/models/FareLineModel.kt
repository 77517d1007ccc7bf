package app.history.models

/** One line of a receipt's fare: its title and amount; [type] 2 is the booking fee's line. */
open class FareLineModel(
    val value: String,
    val title: String,
    val type: Int,
)
