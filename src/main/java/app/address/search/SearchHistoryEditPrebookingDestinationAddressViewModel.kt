/*
 * Destination variant of the address search screen for editing a prebooking. It keeps the shared
 * search flow of SearchAddressViewModel and supplies only the header text, the step run once an
 * address is picked, and what resetState does. Picking an address saves it, then calls onSelected,
 * then closes the screen.
 */
package app.address.search

import android.app.Application
import address.autocomplete.AddressAutoCompleteSource
import analytics.PrebookUpdateDestinationViewedEvent
import app.analytics.usecase.TrackAnalyticsEventUseCase
import app.payment.getStringFromApplication
import app.payment.trackAnalyticsEventAsync
import com.belronex.core.domain.model.favourites.DomainFavourite
import com.vip.taxi.R
import address.details.FetchAddressDetailsUseCase
import com.belronex.core.domain.model.DomainNavigationParams
import saveaddress.SaveAddressUseCase

class SearchHistoryEditPrebookingDestinationAddressViewModel(
    application: Application,
    addressAutoCompleteHelper: AddressAutoCompleteSource,
    historyRepository: FetchAddressDetailsUseCase,
    onDismissCallback: () -> Unit,
    onActionsSelectedCallback: ((DomainNavigationParams.CreateFavouriteParams) -> Unit),
    onFavouriteSelectedCallback: ((DomainFavourite) -> Unit),
    private val locationRepository: TrackAnalyticsEventUseCase,
    private val selectAddressUseCase: SaveAddressUseCase,
    private val onSelected: () -> Unit
) : SearchAddressViewModel(
    application,
    addressAutoCompleteHelper,
    historyRepository,
    onDismissCallback,
    onActionsSelectedCallback,
    onFavouriteSelectedCallback
) {

    /**
     * The header is read from resources on every access rather than being cached.
     */
    override val title: String get() = getStringFromApplication(this, R.string.generic_header_destination)

    override suspend fun onAddressSelected() {
        // saveAddress suspends, so onSelected and the dismiss run only after it returns, whatever
        // it returns, since its result is not inspected here.
        selectAddressUseCase.saveAddress(selectedAddress)
        onSelected()
        onDismissCallback()
    }

    override fun resetState() {
        // Here resetState only reports the destination-viewed event through locationRepository.
        trackAnalyticsEventAsync(locationRepository, PrebookUpdateDestinationViewedEvent)
    }
}
