package paymentformat

import android.content.Context
import app.util.itemLabel
import app.util.itemSubtitle
import app.util.parcel.PaymentMethod2

/** What the payment row reads out: the method's label and, for a card, its expiry. */
fun PaymentMethod2.paymentContentDescription(context: Context): String =
    listOfNotNull(itemLabel(context), itemSubtitle(context)).joinToString(", ")
