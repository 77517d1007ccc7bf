package app.coupon.model

import com.belronex.core.domain.model.monetary.DomainMonetaryAmount
import java.time.ZonedDateTime

/**
 * A promo code the passenger has added. [discount] is the amount or percentage taken off, [fleetId]
 * the fleet it applies to, and [expiryDate] when it stops being valid.
 */
data class Coupon(
    val id: String? = null,
    val title: String? = null,
    val discount: DomainMonetaryAmount? = null,
    val fleetId: String? = null,
    val expiryDate: ZonedDateTime? = null,
) {
    /** The discount under the name the promo text reads. */
    val amount: DomainMonetaryAmount? get() = discount
}
