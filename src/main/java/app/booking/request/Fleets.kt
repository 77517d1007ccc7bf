package app.booking.request

/**
 * A fleet serving the route: its id, name, type code (OfferMapper.toFleetTypeCode) and the offers
 * (vehicle classes) it makes.
 */
data class Fleet(
    val id: String,
    val name: String,
    val type: Int,
    val selections: List<SelectionKey>
)

/** The fleets that answered an offers request. */
data class Fleets(val fleets: List<Fleet>)
