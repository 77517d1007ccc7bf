/*
 * Handles a chosen favourite. It records an analytics event for the favourite's type, stores its
 * address as the destination, and then triggers a load.
 */
package pickup

import com.belronex.core.presentation.AddressFieldType
import analytics2.FavouriteAddressSelectedPickup
import analytics2.FavouriteHomeSelectedPickup
import analytics2.FavouriteWorkSelectedPickupEvent
import com.belronex.core.domain.model.favourites.DomainFavourite
import com.belronex.core.domain.model.favourites.DomainFavouriteType
import app.payment.trackAnalyticsEventSuspend

// Pickup Screen Events
internal suspend fun FavouriteSelectedCoroutine(domainFavourite: DomainFavourite, viewModel: PickupViewModel2) {
    // Home, work and custom favourites each map to their own event. Any other type is not tracked,
    // but its address is still applied.
    when (domainFavourite.type) {
        DomainFavouriteType.HOME -> viewModel.messageHandler.trackAnalyticsEventSuspend(FavouriteHomeSelectedPickup)
        DomainFavouriteType.WORK -> viewModel.messageHandler.trackAnalyticsEventSuspend(FavouriteWorkSelectedPickupEvent)
        DomainFavouriteType.CUSTOM -> viewModel.messageHandler.trackAnalyticsEventSuspend(FavouriteAddressSelectedPickup)
        else -> {}
    }

    // Runs after tracking and before onLoadRequested, because these suspend calls execute in
    // sequence.
    viewModel.repository.updateAddress(AddressFieldType.DESTINATION, domainFavourite.address)
    viewModel.onLoadRequested()
}
