/*
 * Forwards the payment method list to ConfirmRemovePaymentMethodDialog, using the expanded flag as
 * its isEdit mode.
 */
package app.bottomsheet

import androidx.compose.runtime.Composable
import nt.PaymentMethodListItem

@Composable
fun PaymentMethodsContent(
    items: List<PaymentMethodListItem>,
    expanded: Boolean
) {
    ConfirmRemovePaymentMethodDialog(
        paymentMethods = items,
        isEdit = expanded,
    )
}
