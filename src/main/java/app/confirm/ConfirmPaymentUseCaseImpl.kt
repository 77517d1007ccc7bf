package app.confirm

import android.content.Intent
import app.booking.current.TripRepository
import app.booking.request.BookingStatus2
import app.error.AppError
import app.result2.Result
import app.result2.Status
import payment.PaymentRepository

class ConfirmPaymentUseCaseImpl(
    private val paymentGateway: PaymentRepository,
    private val bookingRepository: TripRepository,
) : ConfirmPaymentUseCase {

    /**
     * Updates trip to requires confirmation state once payment result is confirmed
     * @param requestCode (Int) The request code originally supplied to startActivityForResult(),
     * allowing you to identify who this result came from.
     * @param data (Intent?) An Intent, which can return result data to the caller (various data can be attached to Intent "extras").
     * @return (Status) if returned Loading result then it updates the booking otherwise returns the status
     */
    override suspend fun confirmPaymentResult(requestCode: Int, data: Intent?): Status {
        // Only Loading from handleActivityResult lets the trip be marked; an ErrorStatus is
        // returned unchanged and the trip is not fetched or touched.
        return when (val result = (paymentGateway.handleActivityResult(requestCode, data))) {
            is Status.Loading -> {
                when (val bookingUpdateResult = bookingRepository.getTripHistory()) {
                    is Result.SuccessResult -> {
                        // apply changes the fetched trip object itself, so the instance passed to
                        // updateTrip carries the new status.
                        val updatedData = bookingUpdateResult.data.apply {
                            status = BookingStatus2.REQUIRES_BOOKING_CONFIRMATION
                        }
                        // The Status of the update becomes this call's result.
                        bookingRepository.updateTrip(updatedData)
                    }

                    is Result.ErrorResult -> Status.ErrorStatus(AppError("Could not update current booking."))
                }
            }

            is Status.ErrorStatus -> {
                result
            }
        }
    }

    /**
     * Updates payment card details
     * @param paymentId (String)
     * @param paymentSecret (String)
     * @return (Status) returns the status
     */
    override suspend fun confirmPayment(
        paymentId: String,
        paymentSecret: String,
    ): Status {
        // Passed straight to the gateway with no local checks on the id or secret.
        return paymentGateway.updateCardDetails(
            paymentId = paymentId,
            paymentSecret = paymentSecret,
        )
    }
}
