package paymentsource

import app.booking.current.TripRepository
import app.error.AppError
import app.payment.method.PaymentMethodMapper
import app.result2.Result
import app.util.parcel.PaymentMethod2
import paymentmethods.FetchPaymentMethodsUseCase

/**
 * The draft booking's payment method. Until one is chosen, the passenger's default method (the
 * backend's selection) is taken and written into the draft.
 */
class GetSelectedPaymentMethodUseCase(
    private val bookingStore: TripRepository,
    private val fetchPaymentMethods: FetchPaymentMethodsUseCase
) : PaymentMethodMapper {
    override suspend fun getPaymentMethod(): Result<PaymentMethod2> = invoke()

    suspend operator fun invoke(): Result<PaymentMethod2> {
        (bookingStore.getTripHistory() as? Result.SuccessResult)?.data?.paymentMethod?.let { return Result.SuccessResult(it) }
        return when (val methods = fetchPaymentMethods.fetchPaymentMethods()) {
            is Result.SuccessResult -> methods.data.selection?.let { method ->
                // The draft is read again after the fetch: a copy held across it would write back
                // without what others (the offer, the fare) saved meanwhile.
                (bookingStore.getTripHistory() as? Result.SuccessResult)?.data?.let { it.paymentMethod = method; bookingStore.updateTrip(it) }
                Result.SuccessResult(method)
            } ?: Result.ErrorResult(AppError("No payment method"))
            is Result.ErrorResult -> methods
        }
    }
}
