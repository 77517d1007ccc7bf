package booking.mapping

import com.belronex.core.data.model.booking.network.PaymentMethodTypeV2
import com.belronex.core.data.model.payment.PaymentAccountType
import com.belronex.core.data.model.payment.PaymentMethodV2
import com.belronex.core.domain.model.payment.DomainCard
import app.util.parcel.CardBrandRules
import app.util.parcel.OwnerType

/**
 * A non-empty displayName wins. Otherwise the business account and passenger group names are
 * joined, so "Fleet" and "Night" give "Fleet - Night". A single name is used as it is, and no name
 * gives null.
 */
fun PaymentMethodV2.buildDisplayName(): String? = displayName?.takeIf { it.isNotEmpty() } ?: run {
        val businessAccountName = businessAccount?.name
        val paxGroupName = businessAccount?.passengerGroup?.name
        when {
            !businessAccountName.isNullOrEmpty() && !paxGroupName.isNullOrEmpty() -> "$businessAccountName - $paxGroupName"
            !businessAccountName.isNullOrEmpty() -> businessAccountName
            !paxGroupName.isNullOrEmpty() -> paxGroupName
            else -> null
        }
    }

/**
 * Matching ignores case, so "VISA" maps to VISA. Null or any unlisted brand gives UNKNOWN.
 */
fun String?.toCardBrand(): CardBrandRules = when (this?.lowercase()) {
        "visa" -> CardBrandRules.VISA
        "mastercard" -> CardBrandRules.MASTERCARD
        "amex" -> CardBrandRules.AMEX
        "diners" -> CardBrandRules.DINERS
        "discover" -> CardBrandRules.DISCOVER
        "jcb" -> CardBrandRules.JCB
        "unionpay" -> CardBrandRules.UNION_PAY
        else -> CardBrandRules.UNKNOWN
    }

/**
 * Null or any other account type gives UNKNOWN.
 */
fun PaymentAccountType?.toOwnerType(): OwnerType = when (this) {
        PaymentAccountType.business -> OwnerType.BUSINESS
        PaymentAccountType.personal -> OwnerType.PERSONAL
        else -> OwnerType.UNKNOWN
    }

fun PaymentMethodV2.toDomainCard(): DomainCard? {
    return if (paymentMethodType == PaymentMethodTypeV2.personalCard || paymentMethodType == PaymentMethodTypeV2.businessCard) {
        // A null id yields null. isValid is false only when Stripe explicitly says false, and a
        // null canPassengerEdit counts as false.
        id?.let { id ->
            DomainCard(
                id = id,
                pspCardId = stripePaymentMethod?.id,
                last4 = stripePaymentMethod?.last4,
                expMonth = stripePaymentMethod?.expiration?.month,
                expYear = stripePaymentMethod?.expiration?.year,
                brand = stripePaymentMethod?.brand.toCardBrand(),
                isValid = stripePaymentMethod?.isValid != false,
                displayName = buildDisplayName(),
                ownerType = ownerType.toOwnerType(),
                canPassengerEdit = canPassengerEdit == true,
                businessAccountId = businessAccount?.id,
            )
        }
    } else {
        null
    }
}
