package app.address.search

import android.app.Application
import address.autocomplete.AddressAutoCompleteSource
import analytics.PrebookUpdateViaViewedEvent
import app.analytics.usecase.TrackAnalyticsEventUseCase
import app.di.GenericErrorDialogEvent
import app.net.resource.LiveEvent
import app.payment.getStringFromApplication
import app.payment.trackAnalyticsEventAsync
import app.result2.Status
import com.belronex.core.domain.model.favourites.DomainFavourite
import com.vip.taxi.R
import history.SearchHistoryRepository
import com.belronex.core.domain.model.DomainNavigationParams
import saveaddress.SaveAddressUseCase

class SearchHistoryEditPrebookingViaAddressViewModel(
    application: Application,
    addressAutoCompleteHelper: AddressAutoCompleteSource,
    historyRepository: SearchHistoryRepository,
    onDismissCallback: () -> Unit,
    onActionsSelectedCallback: (DomainNavigationParams.CreateFavouriteParams) -> Unit,
    onFavouriteSelectedCallback: (DomainFavourite) -> Unit,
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
     * Null keeps the selected address's own description. For example, "Gate B" saves the selected
     * address described as "Gate B".
     */
    var searchText: String? = null

    override fun headerText(): String = getStringFromApplication(this, R.string.generic_header_via)

    /**
     * Only a Loading result notifies and closes the screen. An error shows a generic dialog
     * instead.
     */
    override suspend fun onSelection() {
        // A set search text replaces the description of the selected address
        val address = searchText?.let { selectedAddress?.copy(description = it) } ?: selectedAddress
        when (val result = selectAddressUseCase.saveAddress(address)) {
            is Status.Loading -> {
                onSelected()
                onDismissCallback()
            }

            is Status.ErrorStatus -> dialogLiveData.postValue(LiveEvent(GenericErrorDialogEvent(
                onDismiss = ViaRequestDismissReference(this)
            )))
        }
    }

    /**
     * Only logs the via "viewed" event. No search state is reset.
     */
    override fun resetState() {
        trackAnalyticsEventAsync(locationRepository, PrebookUpdateViaViewedEvent)
    }
}
