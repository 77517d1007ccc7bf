package paymentcheck

import app.error.AppError
import app.result2.Status
import app.util.isSupported
import app.util.parcel.PaymentMethod2

/** A method can pay for a ride when it is a valid card or Google Pay. */
class ValidatePaymentMethodUseCase {
    operator fun invoke(method: PaymentMethod2): Status =
        if (method.isSupported()) Status.Success else Status.ErrorStatus(AppError("Payment method not supported"))
}
