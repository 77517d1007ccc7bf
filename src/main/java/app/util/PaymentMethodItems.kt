package app.util

import android.content.Context
import app.util.parcel.DomainGooglePay
import app.util.parcel.OwnerType
import app.util.parcel.PaymentMethod2
import com.belronex.core.domain.model.payment.DomainCard
import java.util.Locale

/** The methods a payment list offers to pick: a valid card or Google Pay. */
fun PaymentMethod2.isSupported(): Boolean = (this is DomainCard && isValid) || this is DomainGooglePay

/** The line a payment list shows for the method: the card's name from the backend, else brand and last digits. */
fun PaymentMethod2.itemLabel(context: Context): String = when (this) {
    is DomainCard -> displayName ?: listOfNotNull(brand.name.lowercase(Locale.ROOT).replaceFirstChar { it.titlecase(Locale.ROOT) },
        last4?.let { "•••• $it" }).joinToString(" ")
    is DomainGooglePay -> "Google Pay"
    else -> id
}

/** A card's expiry as MM/YY, when known. */
fun PaymentMethod2.itemSubtitle(context: Context): String? =
    (this as? DomainCard)?.let { card ->
        if (card.expMonth != null && card.expYear != null) String.format(Locale.ROOT, "%02d/%02d", card.expMonth, card.expYear % 100) else null
    }

/** The owner of a business card (its account), for telling it from the personal ones. */
fun PaymentMethod2.itemDetails(context: Context): String? =
    (this as? DomainCard)?.takeIf { it.ownerType == OwnerType.BUSINESS }?.businessAccountId
