package payment.store

import app.domain.DomainRatingState
import app.error.AppError
import app.result2.Result

/**
 * The rating state of the passenger's latest delivery order. Neither the app's network layer nor
 * the backend has delivery orders yet, so there is never one to load and the chip stays hidden.
 */
class DeliveryRatingLoader : FlagLoader<DomainRatingState> {
    override suspend fun load(): Result<DomainRatingState> =
        Result.Error(AppError("No delivery orders: the backend serves none"))
}
