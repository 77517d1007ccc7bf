/*
 * Converts monetary amounts and their base between data and domain models. The two base mappers
 * are inverses, pairing UNKNOWN with null, so bases survive a round trip.
 */
package booking.mapping

import app.discount.DiscountType
import com.belronex.core.data.model.monetary.MonetaryAmount
import com.belronex.core.data.model.monetary.MonetaryAmountBase
import amount.AmountPayload
import com.belronex.core.domain.model.monetary.DomainMonetaryAmount

internal fun toDomainMonetaryAmount(amount: MonetaryAmount?): DomainMonetaryAmount? =
    amount?.takeIf {
        // Either field suffices; only when both amount and value are null does the result become
        // null.
        it.amount != null || it.value != null
    }?.let {
        DomainMonetaryAmount(
            currencyAmount = it.value,
            type = toDomainAmountBase(it.base),
            amountAsType = it.amount,
        )
    }

/**
 * A null payload or a null payload amount gives null.
 */
internal fun toMonetaryAmount(payload: AmountPayload?): MonetaryAmount? = payload?.amount?.let {
    MonetaryAmount(it.amountAsType, toMonetaryAmountBase(it.type), it.currencyAmount)
}

internal fun toMonetaryAmountBase(type: DiscountType): MonetaryAmountBase? =
    when (type) {
        DiscountType.CURRENCY -> MonetaryAmountBase.currency
        DiscountType.PERCENTAGE -> MonetaryAmountBase.percentage
        // UNKNOWN has no backend base, so it maps to null.
        DiscountType.UNKNOWN -> null
    }

internal fun toDomainAmountBase(amountBase: MonetaryAmountBase?): DiscountType =
    when (amountBase) {
        MonetaryAmountBase.currency -> DiscountType.CURRENCY
        MonetaryAmountBase.percentage -> DiscountType.PERCENTAGE
        null -> DiscountType.UNKNOWN
    }
