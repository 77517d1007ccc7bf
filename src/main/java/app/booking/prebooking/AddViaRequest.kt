/*
 * Appends an empty via address to the draft booking while it has fewer than three vias. It then
 * rebuilds the location items and passes the new draft to flightInfoChecker on a background
 * coroutine.
 */
package app.booking.prebooking

import androidx.lifecycle.viewModelScope
import com.belronex.core.domain.model.address.DomainAddress
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AddViaRequest(private val viewModel: EditPrebookingViewModel) : () -> Unit {
    override fun invoke() {
        val vias = viewModel.draftBooking?.vias
        val currentViasCount = vias?.size ?: 0
        // At most three vias can be added
        if (currentViasCount < 3) {
            // A fresh list replaces the draft's vias through copy instead of changing the old list
            // in place; with no draft, updatedBooking is null and nothing is launched.
            val list = ArrayList<DomainAddress>()
            viewModel.draftBooking?.vias?.let { vias -> list.addAll(vias) }
            list.add(DomainAddress())
            val updatedBooking = viewModel.draftBooking?.copy(vias = list)
            viewModel.draftBooking = updatedBooking
            updatedBooking?.let {
                viewModel.viewModelScope.launch(Dispatchers.Default) {
                    viewModel.buildLocationItems(it)
                    viewModel.flightInfoChecker.authenticate(it)
                }
            }
        }
    }
}
