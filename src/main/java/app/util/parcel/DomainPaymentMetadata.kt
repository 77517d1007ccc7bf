/*
 * Two optional payment fields, an amount and a statement descriptor, both defaulting to null.
 */
package app.util.parcel

data class DomainPaymentMetadata(
    val preAuthAmount: Double? = null,
    val bankStatementDescriptor: String? = null
)
