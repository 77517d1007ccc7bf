package app.booking.details.model

/** How a receipt line is coloured: the fare's lines, or the secondary ones (the booking fee). */
enum class PriceItemStyle { PRIMARY, SECONDARY }

/** One line of a receipt: a title with its amount. */
open class PriceItem(
    val title: String,
    val value: String,
    val style: PriceItemStyle = PriceItemStyle.PRIMARY,
)

/** A receipt line with a description between its title and amount (a promotion's code). */
class DetailedPriceItem(
    title: String,
    value: String,
    val description: String?,
    style: PriceItemStyle = PriceItemStyle.PRIMARY,
) : PriceItem(title, value, style)

/** A link under the fare (how fees work). */
data class LinkItem(val text: String, val onClick: () -> Unit)

/** The driver and the car of the ride. */
data class DriverInfo(val name: String?, val car: String?)

/** How the ride was paid: the method's icon and label, the amount, and the bank statement's text. */
data class BookingDetails(
    val iconRes: Int,
    val subtitle: String?,
    val title: String,
    val footnote: String?,
)
