package app.payment.card

import app.result2.Status
import app.util.parcel.PaymentMethod2
import paymentcheck.ValidatePaymentMethodUseCase

/** Validates with ValidatePaymentMethodUseCase (valid cards and Google Pay) and saves through the user's payment methods. */
class CheckedPaymentCardRepository(
    private val validatePaymentMethod: ValidatePaymentMethodUseCase,
    private val paymentMethods: app.paymentcard.PaymentCardRepository,
) : PaymentCardRepository {

    override suspend fun validate(paymentMethod: PaymentMethod2): Status = validatePaymentMethod(paymentMethod)

    override suspend fun savePaymentMethod(paymentMethod: PaymentMethod2): Status = paymentMethods.save(paymentMethod)
}
