/*
 * Callback that posts a one-shot destination selection to the view model's marker click events,
 * carrying the bound address's id wrapped as a PlaceId.
 */
package app.booking.callbacks

import app.net.resource.LiveEvent
import app.places.PlaceId
import com.belronex.core.domain.model.address.DomainAddress

class DestinationSelectedAction(
    private val viewModel: BookingViewModel,
    private val address: DomainAddress
) : () -> Unit {
    override fun invoke() {
        val addressId = address.id
        viewModel.markerClickEvents.postValue(LiveEvent(DestinationSelection(PlaceId(addressId))))
    }
}
