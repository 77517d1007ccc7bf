package payment.store

import app.configuration.ConfigurationDataSource
import app.domain.DomainRatingState
import app.error.AppError
import app.result2.Result

/**
 * The rating state of the passenger's latest delivery order, for the pickup panel's delivery chip.
 * Delivery orders are bookings like any other and none waits for a rating of its own here, so
 * while the backend has delivery on (features' isDeliveryEnabled) the state is Rated, whose chip
 * opens the delivery form; with delivery off there is no chip.
 */
class DeliveryRatingLoader(private val configuration: ConfigurationDataSource) : FlagLoader<DomainRatingState> {
    override suspend fun load(): Result<DomainRatingState> =
        if (configuration.isDeliveryEnabled()) Result.Success(DomainRatingState.Rated)
        else Result.Error(AppError("Delivery is not enabled"))
}
