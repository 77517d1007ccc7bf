package app.util

import android.content.Context
import app.util.parcel.DomainBusinessSolutionPayment
import app.util.parcel.OwnerType
import app.util.parcel.PaymentMethod2
import com.belronex.core.domain.model.payment.DomainCard

/** The texts of a method's row in the payment-method list, after the payment lists' item texts. */
fun PaymentMethod2.getLabel(context: Context): String = itemLabel(context)

fun PaymentMethod2.getSubtitle(context: Context): String? = itemSubtitle(context)

fun PaymentMethod2.getDetail(context: Context): String? = itemDetails(context)

/** What a screen reader says for the row: the label and the expiry. */
fun PaymentMethod2.getContentDescription(context: Context): String =
    listOfNotNull(getLabel(context), getSubtitle(context)).joinToString(", ")

/** A business method: a business account, or a card the backend says a business owns. */
fun PaymentMethod2.isBusiness(): Boolean =
    this is DomainBusinessSolutionPayment || (this is DomainCard && ownerType == OwnerType.BUSINESS)

/** Every other method is the passenger's own. */
fun PaymentMethod2.isPersonal(): Boolean = !isBusiness()

/** A saved card (credit or debit, personal or business). */
fun PaymentMethod2.isCardMethod(): Boolean = this is DomainCard

/** A business account's method (invoiced to the business). */
fun PaymentMethod2.isBusinessMethod(): Boolean = this is DomainBusinessSolutionPayment
