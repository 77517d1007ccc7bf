/*
 * Row model for a tappable action entry in the payment method list.
 */
package nt

data class PaymentMethodActionModel(
    val text: String,
    val icon: Int?,
    val onClick: (() -> Unit)?
): PaymentMethodListItem
