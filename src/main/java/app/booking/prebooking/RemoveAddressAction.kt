/*
 * Drops the via whose id matches the given field's id from the draft booking. It then rebuilds
 * location items and passes the draft to flightInfoChecker. Vehicle offers are reloaded in a
 * separate background coroutine.
 */
package app.booking.prebooking

import androidx.lifecycle.viewModelScope
import app.places.PlaceId
import com.belronex.core.domain.model.address.DomainAddress
import com.belronex.core.presentation.AddressFieldType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RemoveAddressAction(
    private val viewModel: EditPrebookingViewModel,
    private val type: AddressFieldType
) : () -> Unit {
    override fun invoke() {
        // type must be a PlaceId, or this cast throws ClassCastException.
        val id = (type as PlaceId).id
        // With no draft or no via list the count defaults to 3, which still passes; a draft with
        // more than three vias is left unchanged.
        val currentViasCount = viewModel.draftBooking?.vias?.size ?: 3
        if (currentViasCount <= 3) {
            val list = ArrayList<DomainAddress>()
            // Keep every via except the removed one
            viewModel.draftBooking?.vias?.let { vias ->
                for (via in vias) {
                    // Every via with this id is dropped; if none matches, the list is just a copy.
                    if (via.id != id) {
                        list.add(via)
                    }
                }
            }
            val updatedBooking = viewModel.draftBooking?.copy(vias = list)
            viewModel.draftBooking = updatedBooking
            updatedBooking?.let {
                viewModel.viewModelScope.launch(Dispatchers.Default) {
                    viewModel.buildLocationItems(it)
                    viewModel.flightInfoChecker.authenticate(it)
                }
            }
            viewModel.viewModelScope.launch(Dispatchers.Default) {
                viewModel.loadVehicleOffers()
            }
        }
    }
}
