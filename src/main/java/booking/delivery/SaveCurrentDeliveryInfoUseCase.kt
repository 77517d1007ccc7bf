/*
 * Attaches delivery info to the current booking and hands the changed booking to the gateway's
 * authenticate call, whose Status becomes the result. A null argument returns an ErrorStatus
 * before any remote call, and any booking response other than BookingTipPending also yields an
 * ErrorStatus.
 */
package booking.delivery

import app.auth4.AuthGateway
import app.booking.request.DomainDeliveryInfo
import app.error.AppError
import app.result2.Status
import app.booking.remote.BookingRemoteSource
import response.ApiResponse

class SaveCurrentDeliveryInfoUseCase(
    private val dataSource: BookingRemoteSource,
    private val deliveryRepository: AuthGateway,
) : SaveDeliveryInfoUseCase {

    override suspend fun save(deliveryInfo: DomainDeliveryInfo?): Status {
        return deliveryInfo?.let {
            val response = dataSource.getCurrentBooking()

            when (response) {
                // only a booking that is not yet placed gets the delivery info
                is ApiResponse.BookingTipPending -> {
                    // apply changes the fetched booking in place, so that same instance is what
                    // authenticate receives.
                    val updatedBooking = response.booking.apply {
                        this.deliveryInfo = it
                    }

                    deliveryRepository.authenticate(updatedBooking)
                }

                else -> Status.ErrorStatus(AppError("Failed to fetch not placed booking to update"))
            }
        } ?: Status.ErrorStatus(AppError("Missing delivery info to save"))
    }
}
