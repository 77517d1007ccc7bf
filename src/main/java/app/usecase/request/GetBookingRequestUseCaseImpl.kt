/*
 * Builds a create-booking request by filling in a tip and notes, looking up a payment provider
 * name, and passing both to the injected mapper. Subclasses change only the notes, by overriding
 * getBookingReference.
 */
package app.usecase.request

import app.tip.BookingTipUseCase
import app.booking.request.DomainBooking
import app.booking.request.DomainBookingCreateRequest
import app.result2.Result
import app.util.parcel.DomainApplePay
import app.util.parcel.DomainBusinessSolutionPayment
import app.util.parcel.DomainGooglePay
import app.util.parcel.PaymentMethod2
import com.belronex.core.domain.model.payment.DomainCard
import amount.AmountPayload
import payment.PaymentRepository

open class GetBookingRequestUseCaseImpl(
    private val paymentRepository: BookingTipUseCase,
    private val providerRepository: PaymentRepository,
    private val mapToBookingCreateRequest: ((DomainBooking, String?) -> DomainBookingCreateRequest)
) : GetBookingRequestUseCase {

    override suspend fun buildBookingRequest(booking: DomainBooking): DomainBookingCreateRequest {
        // The tip, the notes and the provider name are all worked out from the original booking,
        // so none of them sees the copied values.
        val tip = getTip(booking.paymentMethod)
        val bookingWithTipAndNotes = booking.copy(
            tip = tip,
            notes = getBookingReference(booking)
        )
        val providerName = getPaymentProviderName(booking.paymentMethod)
        return mapToBookingCreateRequest(bookingWithTipAndNotes, providerName)
    }

    /**
     * Open hook: the base version keeps the booking's own notes unchanged.
     */
    open fun getBookingReference(booking: DomainBooking): String? {
        return booking.notes
    }

    /**
     * A null method skips the repository, and a failed setup intent also gives null, so the
     * request is still built without a provider name.
     */
    private suspend fun getPaymentProviderName(paymentMethod: PaymentMethod2?): String? {
        return when (paymentMethod) {
            null -> null
            else -> {
                when (val setupIntentResult = providerRepository.createSetupIntent(paymentMethod)) {
                    is Result.SuccessResult -> setupIntentResult.data
                    is Result.ErrorResult -> null
                }
            }
        }
    }

    // A tip only applies to card-like payment methods.
    private suspend fun getTip(paymentMethod: PaymentMethod2?): AmountPayload? {
        return when {
            paymentMethod is DomainCard ||
                    paymentMethod is DomainBusinessSolutionPayment ||
                    paymentMethod is DomainGooglePay ||
                    paymentMethod is DomainApplePay -> {
                // A failed tip fetch gives no tip rather than failing the whole request.
                when (val result = paymentRepository.fetchTip()) {
                    is Result.SuccessResult -> result.data
                    is Result.ErrorResult -> null
                }
            }

            else -> null
        }
    }
}
