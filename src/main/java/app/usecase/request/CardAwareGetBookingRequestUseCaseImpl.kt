/*
 * Booking request builder whose notes come from the delivery info instead of the booking's own
 * notes.
 */
package app.usecase.request

import app.tip.BookingTipUseCase
import app.booking.request.DomainBooking
import app.booking.request.DomainBookingCreateRequest
import app.delivery.NoteFormatter
import payment.PaymentRepository

class CardAwareGetBookingRequestUseCaseImpl(
    paymentUseCase: BookingTipUseCase,
    providerRepository: PaymentRepository,
    mapToBookingCreateRequest: ((DomainBooking, String?) -> DomainBookingCreateRequest),
    private val paymentMethodMapper: NoteFormatter
) : GetBookingRequestUseCaseImpl(paymentUseCase, providerRepository, mapToBookingCreateRequest) {

    /**
     * Without delivery info this returns null, and the base class then writes null over any
     * existing notes.
     */
    override fun getBookingReference(booking: DomainBooking): String? {
        return booking.deliveryInfo?.let {
            paymentMethodMapper.format(it)
        }
    }
}
