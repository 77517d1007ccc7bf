/*
 * Payment method row that wraps its display cell and carries a mutable selection flag and an
 * optional icon.
 */
package nt

import android.graphics.drawable.Drawable
import app.payment.Availability
import app.cell.AddressSuggestionCell

data class PaymentMethodItemModel(
    val cellModel: AddressSuggestionCell,
    var isSelected: Boolean = false,
    val iconDrawable: Drawable? = null,
) : PaymentMethodListItem, Availability {
    override fun isAvailable(): Boolean = isSelected
}
