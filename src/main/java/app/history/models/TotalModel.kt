package app.history.models

/** A receipt's total: the amount paid, the payment method's icon and label, the bank statement's text. */
data class TotalModel(
    val value: String,
    val icon: Int?,
    val type: String?,
    val bankDescription: String?,
)
