package app.domain

/**
 * Whether the passenger's latest delivery order still waits for a rating.
 */
sealed class DomainRatingState {

    /** An order not rated yet; its details give the order id and an optional map image URL. */
    data class Unrated(val orderDetails: OrderDetails) : DomainRatingState()

    /** The latest order has been rated. */
    object Rated : DomainRatingState()

    /** The order a rating state is about. */
    data class OrderDetails(val id: String, val googleMapUrl: String?)
}
