/*
 * Sets a percentage tip on the current booking. The booking is fetched, its id is required, the
 * value is checked as whole percentages, and a PERCENTAGE-tagged request goes to the booking
 * repository, whose Status is returned. Not-found and pending responses give an error with no
 * check.
 */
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
import kotlin.math.ceil
import kotlin.math.floor

class UpdateBookingPercentageTipUseCase (private val percentageValidator: AmountLimits, private val bookingTipRepository: BookingRepository, private val fetchBookingTip: BookingRemoteSource) : AmountValueStrategy {
    override suspend fun updateTipAmount(tipAmount:Double): Status {
        return when (val apiBooking = fetchBookingTip.getCurrentBooking()) {
            is ApiResponse.ApiBooking -> {
                // A missing id returns from updateTipAmount at once, before any validation.
                val bookingId = apiBooking.booking.id ?: return Status.ErrorStatus(AppError("Missing booking id"))
                // Both whole percentages around the value are validated, so 12.9 is checked as 12
                // and 13, and the request still carries 12.9.
                if (percentageValidator.isValidPercentage(floor(tipAmount).toInt()) &&
                    percentageValidator.isValidPercentage(ceil(tipAmount).toInt())) {
                    // Both checks have passed here. A whole value such as 15.0 is checked twice as
                    // 15, and NaN is checked as 0 because Double.toInt maps NaN to 0.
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
