package paymentsetup

import app.payment.stripe.NativePaymentMethodCreator
import app.paymentcard.PaymentCardRepository

/** Sets up a payment method from the Google Pay sheet: creates it, then saves it as the passenger's. */
class PaymentSetupUseCase(
    val paymentMethodCreator: NativePaymentMethodCreator,
    val paymentCardRepository: PaymentCardRepository
)
