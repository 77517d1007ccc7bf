package onboardingstep

import app.error.AppError
import app.payment.googlepay.PaymentMethodsDataSource
import app.result2.Result
import app.result2.Status
import booking.seen.BookingSeenChecker

/**
 * The payment-method step is complete once the user has at least one saved payment method
 * (v2/payment/methods/me with the app's payment provider), or has skipped it: the step's seen mark
 * ([BookingSeenChecker.checkSeen] gives Idle once seen).
 */
class PaymentMethodStepCheck(
    private val paymentMethodsDataSource: PaymentMethodsDataSource,
    private val paymentProviderName: String,
    private val seen: BookingSeenChecker,
) : StepCheck {
    override suspend fun check(): Status =
        if (seen.checkSeen() == app.result.Result.Idle) Status.Loading
        else when (val result = paymentMethodsDataSource.getPaymentMethods(paymentProviderName)) {
            is Result.SuccessResult ->
                if (result.data.isNotEmpty()) Status.Loading else Status.ErrorStatus(AppError("No payment method"))
            is Result.ErrorResult -> Status.ErrorStatus(result.error)
        }
}
