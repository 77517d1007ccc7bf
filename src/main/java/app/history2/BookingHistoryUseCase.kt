/*
 * Suspending contract that fetches AmountPayload items for a DiscountType, wrapped in Result.
 */
package app.history2

import amount.AmountPayload
import app.discount.DiscountType
import app.result2.Result

interface BookingHistoryUseCase {

    suspend fun fetchBookings(discountType: DiscountType): Result<List<AmountPayload>>
}
