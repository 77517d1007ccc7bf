package app.util

import app.util.parcel.DomainApplePay
import app.util.parcel.DomainBusinessSolutionPayment
import app.util.parcel.DomainCash
import app.util.parcel.DomainGooglePay
import app.util.parcel.PaymentMethod2
import com.belronex.core.domain.model.payment.DomainCard

/** True for the payment-method kinds the app handles: card, business account, Google Pay, Apple Pay and cash. */
fun PaymentMethod2.isKnown(): Boolean = when (this) {
    is DomainCard, is DomainBusinessSolutionPayment, is DomainGooglePay, is DomainApplePay, is DomainCash -> true
    else -> false
}
