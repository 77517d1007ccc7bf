/*
 * Declares a suspending lookup that turns a payment method into an optional label.
 */
package payment.label

import app.util.parcel.PaymentMethod2

interface PaymentLabelResolver {
    suspend fun resolveLabel(
        method: PaymentMethod2,
        detailed: Boolean
    ): String?
}
