package util

import app.util.parcel.PaymentMethod2
import com.belronex.core.domain.model.payment.DomainCard

/** True for a saved card, personal or business. */
fun PaymentMethod2.isCard(): Boolean = this is DomainCard
