/*
 * Via-stop variant of the address search screen for editing a prebooking. Before saving, the
 * picked address may take the id held in searchText, and the saver's returned status decides what
 * follows. An error status posts a one-shot generic error dialog whose dismissal closes the
 * screen. resetState only reports the via-viewed analytics event, and the header comes from the
 * via string resource.
 */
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
import address.details.FetchAddressDetailsUseCase
import com.belronex.core.domain.model.DomainNavigationParams
import saveaddress.SaveAddressUseCase

class SearchHistoryEditPrebookingViaAddressViewModel(
    application: Application,
    addressAutoCompleteHelper: AddressAutoCompleteSource,
    historyRepository: FetchAddressDetailsUseCase,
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
     * The id of the via being edited (the screen's "id" argument): the selected address takes it,
     * so the saver replaces that via. Null keeps the selected address's own id.
     */
    var searchText: String? = null

    /**
     * Read from resources each time the title is accessed.
     */
    override val title: String get() = getStringFromApplication(this, R.string.generic_header_via)

    override suspend fun onAddressSelected() {
        // A set search text replaces the id of the selected address
        val address = searchText?.let { selectedAddress?.copy(id = it) } ?: selectedAddress
        // Example: with searchText "7" and a selected address, the saved copy has id "7"; with
        // searchText null, or with no selected address, the selected address is saved unchanged,
        // even when it is null.
        when (val result = selectAddressUseCase.saveAddress(address)) {
            is Status.Loading -> {
                onSelected()
                onDismissCallback()
            }

            is Status.ErrorStatus -> mainResults.postValue(LiveEvent(GenericErrorDialogEvent(
                onDismiss = ViaRequestDismissReference(this)
            )))
        }
    }

    override fun resetState() {
        // Only the analytics event is sent, through locationRepository.
        trackAnalyticsEventAsync(locationRepository, PrebookUpdateViaViewedEvent)
    }
}
