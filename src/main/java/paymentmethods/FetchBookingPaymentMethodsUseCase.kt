/*
 * Wraps another payment-method fetch. It calls the inner fetch first and requests the current
 * booking only when that succeeds. The item list passes through unchanged, and only the selection
 * may be replaced.
 */
package paymentmethods

import app.booking.remote.BookingRemoteSource
import response.ApiResponse
import app.error.AppError
import app.util.parcel.DomainListWithSelection
import app.util.parcel.PaymentMethod2
import app.result2.Result

/**
 * Fetches the payment method stored in the current booking.
 * (checks if there is a paymentMethod stored in the current booking object, and if so, makes that the selected payment method)
 */
internal class FetchBookingPaymentMethodsUseCase(
    private val fetchPaymentMethodsUseCase: FetchPaymentMethodsUseCase,
    private val bookingRepository: BookingRemoteSource,
) : FetchPaymentMethodsUseCase {

    override suspend fun fetchPaymentMethods(): Result<DomainListWithSelection<PaymentMethod2>> {
        val result = fetchPaymentMethodsUseCase.fetchPaymentMethods()
        // Any inner failure becomes a generic error, so the booking is never requested in that
        // case.
        return if (result is Result.SuccessResult) {
            val paymentMethodList = result.data
            when (val response = bookingRepository.getCurrentBooking()) {
                is ApiResponse.BookingTipPending -> {
                    Result.SuccessResult(
                        response.booking.paymentMethod?.let {
                            DomainListWithSelection(
                                selection = it,
                                items = paymentMethodList.items
                            )
                        } ?: paymentMethodList
                    )
                }

                is ApiResponse.ApiBooking -> {
                    Result.SuccessResult(
                        response.booking.paymentMethod?.let {
                            DomainListWithSelection(
                                selection = it,
                                items = paymentMethodList.items
                            )
                        } ?: paymentMethodList
                    )
                }

                is ApiResponse.BookingTipNotFound -> {
                    // With no booking found the whole fetch fails, discarding the list that was
                    // fetched successfully.
                    Result.ErrorResult(AppError("Unable to fetch current booking"))
                }
            }
        } else {
            Result.ErrorResult(AppError("Unable to fetch payment methods"))
        }
    }
}
