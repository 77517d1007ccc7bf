/*
 * Maps a discount type to a monetary base, asks the tip-options endpoint through the Resource
 * wrapper, and turns the reply into AmountPayloads inside a Result. Each failure path ends as an
 * ErrorResult that carries an AppError.
 */
package app.tips

import amount.AmountPayload
import app.discount.DiscountType
import app.error.AppError
import app.history2.BookingHistoryUseCase
import app.net.resource.NetworkResult
import app.net.resource.Resource
import app.result2.Result
import app.util.toAppError
import booking.mapping.toDomainMonetaryAmount
import booking.mapping.toMonetaryAmountBase

/**
 * The preset tips of one type from the backend (v1/tips/options), in the order it lists them. An
 * unknown type has no presets to ask for.
 */
class TipOptionsNetworkDataSource(private val api: Resource<TipOptionsApi>) : BookingHistoryUseCase {

    override suspend fun fetchBookings(discountType: DiscountType): Result<List<AmountPayload>> {
        // A type that has no base ends here, before any network call is made.
        val base = toMonetaryAmountBase(discountType)
            ?: return Result.ErrorResult(AppError("No tip options for type $discountType"))
        // Entries the mapper cannot convert are dropped, not failed on, so the list can be shorter
        // than the reply or even empty. A null body is an error, and any other network result
        // falls to the generic message.
        return when (val response = api.call { api.service.getTipOptions(base) }) {
            is NetworkResult.NetworkSuccess -> response.data
                ?.mapNotNull { toDomainMonetaryAmount(it)?.let(::AmountPayload) }
                ?.let { Result.SuccessResult(it) }
                ?: Result.ErrorResult(AppError("network response error - invalid null response body"))
            is NetworkResult.NetworkError -> Result.ErrorResult(response.error.toAppError())
            else -> Result.ErrorResult(AppError("network error - unable to get tip options"))
        }
    }
}
