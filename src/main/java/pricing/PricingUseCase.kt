package pricing

import app.booking.request.DomainBooking
import app.result2.Result

/** Updates the price of the booking being put together after its addresses change. */
interface PricingUseCase {
    suspend fun updatePrice(booking: DomainBooking): Result<Unit>
}
