/*
 * Sets a fixed-amount tip on the current booking. The booking is fetched from the remote source,
 * the amount is checked with isValidCurrencyAmount, and a request tagged CURRENCY goes to the
 * booking repository, whose Status is returned. Responses other than a booking end with an error
 * before any check.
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

class UpdateBookingCurrencyTipUseCase(private val currencyValidator: AmountLimits, private val bookingTipRepository: BookingRepository, private val fetchBookingTip: BookingRemoteSource) : AmountValueStrategy {
    override suspend fun updateTipAmount(tipAmount:Double): Status {

        return when (val apiBooking = fetchBookingTip.getCurrentBooking()) {
            is ApiResponse.ApiBooking -> {
                // This return leaves updateTipAmount itself, not just the when branch.
                val bookingId = apiBooking.booking.id ?: return Status.ErrorStatus(AppError("Missing booking id"))
                // The check runs only after the remote fetch, so an invalid amount still costs
                // that call.
                if (currencyValidator.isValidCurrencyAmount(tipAmount)) {
                    bookingTipRepository.updateBookingTip(
                        BookingTipRequest(
                            bookingId = bookingId,
                            tipAmount = AmountPayload(DomainMonetaryAmount(DiscountType.CURRENCY, value = tipAmount),)
                        )
                    )
                } else Status.ErrorStatus(AppError("Failed to update booking percentage tip"))
            }

            is ApiResponse.BookingTipNotFound,
            is ApiResponse.BookingTipPending -> Status.ErrorStatus(AppError("Unable to update booking tip yet"))
        }
    }
}
