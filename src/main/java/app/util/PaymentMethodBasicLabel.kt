package app.util

import android.content.Context
import com.belronex.core.domain.model.payment.DomainCard
import app.util.parcel.PaymentMethod2

/**
 * A method's plain label, as a payment list names it; shortened, a card is only its last digits.
 * Null when there is nothing to show.
 */
fun PaymentMethod2.basicLabel(context: Context, shorten: Boolean): String? {
    val card = this as? DomainCard
    val label = if (shorten && card?.last4 != null) "•••• ${card.last4}" else itemLabel(context)
    return label.takeIf { it.isNotBlank() }
}
