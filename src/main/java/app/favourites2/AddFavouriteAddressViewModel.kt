/*
 * View model for adding a favourite address. The title is chosen from the favourite type, and a
 * selected address is published and passed with its type to onSave. All constructor arguments
 * except onSave go straight to the shared base.
 */
package app.favourites2

import android.app.Application
import address.autocomplete.AddressAutoCompleteSource
import address.details.FetchAddressDetailsUseCase as AddressAutoCompleteHelper
import app.analytics.usecase.TrackAnalyticsEventUseCase
import app.payment.getStringFromApplication
import app.net.resource.letIfBothNonNull
import app.session2.Loader
import com.belronex.core.domain.model.address.DomainAddress
import com.belronex.core.domain.model.favourites.DomainFavouriteType
import com.vip.taxi.R

abstract class AddFavouriteAddressViewModel(
	application            : Application,
	favouriteRepository : Loader,
	addressAutoCompleteSource: AddressAutoCompleteSource,
	addressAutoCompleteHelper: AddressAutoCompleteHelper,
	onDismissCallback: () -> Unit,
    analytics: TrackAnalyticsEventUseCase,
    val onSave: (DomainFavouriteType, DomainAddress) -> Unit
) : BaseFavouriteAddressViewModel(
    application,
    addressAutoCompleteSource,
    addressAutoCompleteHelper,
    onDismissCallback,
    favouriteRepository,
    analytics,
) {

	/**
	 * This is recomputed on every read, so it follows favouriteType once initFavouriteType has set
	 * it. A null or CUSTOM type gets the custom title.
	 */
	override val title: String get() {
		return when (favouriteType) {
			DomainFavouriteType.HOME -> getStringFromApplication(R.string.favourite_add_screen_title_home)
			DomainFavouriteType.WORK -> getStringFromApplication(R.string.favourite_add_screen_title_work)
			else          -> getStringFromApplication(R.string.favourite_add_screen_title_custom)
		}
	}

	override suspend fun onAddressSelected() {
        // letIfBothNonNull hands favouriteType and selectedAddress to the block as type and
        // address. The block posts to addressLiveData, which the fragment observes, then reports
        // both to onSave.
        letIfBothNonNull(favouriteType,selectedAddress) { type, address ->
            addressLiveData.postValue(selectedAddress)
            onSave(type, address)
        }
    }
}
