/*
 * Address-search screen model that, once the user picks an address, persists it as the pairing
 * destination and then closes itself. It hands the autocomplete source, details lookup and
 * navigation callbacks straight to the inherited search flow, and adds a resource-based title, a
 * save step and a screen-viewed analytics event fired whenever state resets.
 */
package app.pairing.destination

import android.app.Application
import address.details.FetchAddressDetailsUseCase
import address.autocomplete.AddressAutoCompleteSource
import saveaddress.SaveAddressUseCase
import app.address.search.SearchAddressViewModel
import app.analytics.usecase.TrackAnalyticsEventUseCase
import analytics2.PairPayDestinationScreenViewed
import com.belronex.core.domain.model.DomainNavigationParams
import app.payment.getStringFromApplication
import app.payment.trackAnalyticsEventAsync
import com.belronex.core.domain.model.favourites.DomainFavourite
import com.vip.taxi.R

class PairingDestinationViewModel(
    application: Application,
    addressAutoCompleteSource: AddressAutoCompleteSource,
    addressAutoCompleteHelper: FetchAddressDetailsUseCase,
    onDismissCallback: () -> Unit,
    onActionsSelectedCallback: (DomainNavigationParams.CreateFavouriteParams) -> Unit,
    onFavouriteSelectedCallback: (DomainFavourite) -> Unit,
    private val tracker: TrackAnalyticsEventUseCase,
    private val saveDestination: SaveAddressUseCase,
    private val onDestinationSaved: () -> Unit
) : SearchAddressViewModel(
    application,
    addressAutoCompleteSource,
    addressAutoCompleteHelper,
    onDismissCallback,
    onActionsSelectedCallback,
    onFavouriteSelectedCallback
) {

    /**
     * Getter, so the string is looked up from application resources on every read rather than
     * once.
     */
    override val title: String get() = getStringFromApplication(R.string.pair_pay_destination_screen_title)

    /**
     * The save is awaited before either callback runs, so if saveAddress throws, neither
     * onDestinationSaved nor the dismiss happens.
     */
    override suspend fun onAddressSelected() {
        saveDestination.saveAddress(selectedAddress)
        onDestinationSaved()
        onDismissCallback()
    }

    /**
     * Only fires the screen-viewed event; no inherited reset work is invoked here.
     */
    override fun resetState() {
        trackAnalyticsEventAsync(tracker, PairPayDestinationScreenViewed)
    }
}
