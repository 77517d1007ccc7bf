package app.tip

import response.ApiResponse
import app.booking.remote.BookingRemoteSource
import app.booking.repository.BookingRepository
import app.card.validation.AmountLimits
import app.discount.DiscountType
import app.error.AppError
import app.result2.Status
import amount.AmountPayload
import app.tip.request.BookingTipRequest
import app.tip.strategy.AmountValueStrategy
import com.belronex.core.domain.model.monetary.DomainMonetaryAmount

class UpdateBookingPercentageTipUseCase (private val percentageValidator: AmountLimits, private val bookingTipRepository: BookingRepository, private val fetchBookingTip: BookingRemoteSource) : AmountValueStrategy {
    override suspend fun updateTipAmount(tipAmount:Double): Status {
        return when (val apiBooking = fetchBookingTip.getCurrentBooking()) {
            is ApiResponse.ApiBooking -> {
                // A booking without an id fails here, before validation, so no tip update is sent.
                val bookingId = apiBooking.booking.id ?: return Status.ErrorStatus(AppError("Missing booking id"))
                // toInt truncates toward zero, so 12.9 is validated as 12, but the request still
                // carries 12.9.
                if (percentageValidator.isValidPercentage(tipAmount.toInt())) {
                    bookingTipRepository.updateBookingTip(
                        BookingTipRequest(
                            bookingId = bookingId,
                            tipAmount = AmountPayload(DomainMonetaryAmount(DiscountType.PERCENTAGE, value = tipAmount))
                        )
                    )
                } else Status.ErrorStatus(AppError("Failed to update booking percentage tip"))
            }

            is ApiResponse.BookingTipNotFound,
            is ApiResponse.BookingTipPending -> Status.ErrorStatus(AppError("Unable to update booking tip yet"))
        }
    }
}
