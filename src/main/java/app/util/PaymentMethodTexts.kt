package app.util

import android.content.Context
import app.util.parcel.PaymentMethod2

/** A payment method's name, details, hint and icon text, as the pairing finalization's row shows them. */
fun paymentMethodName(paymentMethod: PaymentMethod2, context: Context): String = paymentMethod.itemLabel(context)

fun paymentMethodDetails(paymentMethod: PaymentMethod2, context: Context): String? = paymentMethod.itemDetails(context)

fun paymentMethodHint(paymentMethod: PaymentMethod2, context: Context): String? = paymentMethod.itemSubtitle(context)

fun paymentMethodIconText(paymentMethod: PaymentMethod2, context: Context): String = paymentMethod.getContentDescription(context)
