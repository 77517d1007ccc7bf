/*
 * Maps fare and coupon data into display state for payment options. toFareItem reduces a formatted
 * fare to its price and price range. buildPromoText turns a coupon's discount into promo text and
 * a visibility flag.
 */
package app.payments.options

import androidx.lifecycle.AndroidViewModel as b_2
import app.coupon.model.Coupon
import app.format.DecimalAmountFormatter
import app.format.FareFormatter
import app.format.IntegerAmountFormatter
import app.discount.DiscountType.PERCENTAGE
import app.discount.DiscountType.CURRENCY as PRICE
import app.net.resource.FareDisplay
import app.payment.PropertyViewModel
import app.payment.getStringFormatted
import com.vip.taxi.R
import fare.DomainFare

/**
 * A null fare yields a FareDisplay built from its default values.
 */
fun toFareItem(
    fareFormatter: FareFormatter,
    fare: DomainFare?
): FareDisplay = fare?.let(fareFormatter::format)?.let { FareDisplay(it.price, it.priceRange) } ?: FareDisplay()

fun b_2.buildPromoText(
    priceFormatter: DecimalAmountFormatter,
    percentFormatter: IntegerAmountFormatter,
    coupon: Coupon?,
    showPromoText: Boolean
): PropertyViewModel<String> {
    // PRICE amounts use the decimal formatter and PERCENTAGE amounts pass through toInt before the
    // integer formatter. A missing coupon or any other type gives no text.
    val applicableDiscount = when (coupon?.amount?.type) {
        PRICE -> priceFormatter.format(coupon?.amount?.amountAsType)
        PERCENTAGE -> percentFormatter.format(coupon?.amount?.amountAsType?.toInt())
        else -> null
    }
    val formattedPromoText = applicableDiscount?.let { discount ->
        getStringFormatted(
            resId = R.string.promo_code_reduction_input,
            discount
        )
    }
    // The text is shown only when showPromoText is true and a non-empty string came out, so a
    // missing coupon hides it whatever the flag.
    val isFormattedTextVisible = showPromoText && !formattedPromoText.isNullOrEmpty()

    return PropertyViewModel(formattedPromoText, isFormattedTextVisible)
}
