/*
 * Holds delivery details: a required customer name and an optional order reference.
 */
package app.booking.request

data class DomainDeliveryInfo(
    val customerName: String,
    val orderReference: String?
)
