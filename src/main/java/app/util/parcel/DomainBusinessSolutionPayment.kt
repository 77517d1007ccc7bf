/*
 * Business payment method with a required id, plus an optional display name and account id.
 */
package app.util.parcel

data class DomainBusinessSolutionPayment(
    override val id: String,
    val displayName: String? = null,
    val businessAccountId: String? = null
) : PaymentMethod2
