package paymentbutton

import app.cell.AddressSuggestionCell

/** The offer sheet's payment method row. */
data class PaymentButtonModel(val cell: AddressSuggestionCell)
