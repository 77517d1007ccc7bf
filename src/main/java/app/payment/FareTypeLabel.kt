package app.payment

import android.content.Context
import fare.DomainFare

/** The fare type's label ([Context.getFareTypeLabel]) under the two-argument form its callers use. */
fun getFareTypeLabel(context: Context, fare: DomainFare?): String? = context.getFareTypeLabel(fare)
