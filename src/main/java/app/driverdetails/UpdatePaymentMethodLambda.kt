/*
 * Callable that, when invoked, posts a payment-method sheet model to the view model's sheetState,
 * built from the payment method of the given booking.
 */
package app.driverdetails

import android.app.Application
import app.booking.request.DomainBooking
import app.cell.AddressSuggestionCell
import app.cell.CellActionModel
import app.payment.getCardBrandIcon
import nt.PaymentMethodItemModel
import app.util.basicLabel

class UpdatePaymentMethodLambda(
    private val viewModel: DriverDetailsViewModel,
    private val paymentMethod: DomainBooking?,
) : () -> Unit {
    override fun invoke() {
        // A null booking or payment method posts null; otherwise the cell title is the method's
        // basicLabel, or empty if that is null, and the leading icon is its card brand icon.
        viewModel.sheetState.postValue(
            paymentMethod?.paymentMethod?.let { method ->
                PaymentMethodItemModel(
                    AddressSuggestionCell(
                        title = method.basicLabel(viewModel.getApplication<Application>(), true).orEmpty(),
                        leadingAction = CellActionModel(method.getCardBrandIcon()),
                    )
                )
            }
        )
    }
}
