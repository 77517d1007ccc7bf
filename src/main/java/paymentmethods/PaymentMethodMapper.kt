package paymentmethods

import app.payment.selection.SelectedPaymentMethodSource
import app.result2.Result
import app.util.parcel.PaymentMethod2
import payment.PaymentRepository

/** The method the user picked last: its id from the preferences, the method itself from the backend. */
internal class PaymentMethodMapper(
    private val selection: SelectedPaymentMethodSource,
    private val repository: PaymentRepository,
) {
    suspend fun getSelectedPaymentMethod(): Result<PaymentMethod2> =
        when (val id = selection.getSelectedPaymentMethodId()) {
            is Result.SuccessResult -> repository.getPaymentMethod(id.data)
            is Result.ErrorResult -> id
        }
}
