/*
 * Contract for saving nullable delivery info, reporting the outcome as Status.
 */
package booking.delivery

import app.booking.request.DomainDeliveryInfo
import app.result2.Status

interface SaveDeliveryInfoUseCase {

    suspend fun save(deliveryInfo: DomainDeliveryInfo?): Status
}
