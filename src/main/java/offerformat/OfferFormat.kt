package offerformat

import app.coupon.model.Coupon
import app.discount.DiscountType
import app.format.DecimalAmountFormatter
import app.format.FareFormatter
import app.format.IntegerAmountFormatter
import fare.DomainFare

/** An offer's fare texts: the price, and its range as the detail; empty while the fare is unknown. */
data class OfferFare(val price: String, val detail: String)

fun formatFare(fareFormatter: FareFormatter, fare: DomainFare?): OfferFare =
    fare?.let { fareFormatter.format(it) }.let { OfferFare(it?.price.orEmpty(), it?.priceRange.orEmpty()) }

/** The promo code's discount on the selected offer ("-2.00" or "-10%"); none on the others. */
fun discountText(priceFormatter: DecimalAmountFormatter, percentFormatter: IntegerAmountFormatter, coupon: Coupon?,
    isSelected: Boolean): String? {
    val discount = coupon?.discount?.takeIf { isSelected } ?: return null
    return when (discount.type) {
        DiscountType.CURRENCY -> "-" + priceFormatter.format(discount.amountAsType)
        DiscountType.PERCENTAGE -> "-" + percentFormatter.format(discount.amountAsType?.toInt()) + "%"
        DiscountType.UNKNOWN -> null
    }
}
