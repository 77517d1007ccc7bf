package app.booking.request

/** The kind of offers asked for (v4/offersEta/{offerType}): rides or deliveries. */
enum class DomainOfferType {
    Standard,
    Delivery
}
