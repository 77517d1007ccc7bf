/*
 * View model for editing an existing favourite address. It uses the edit-screen title strings and,
 * on selection, publishes the address and then calls the optional onSaved. Setup and type
 * resolution come from the shared base.
 */
package app.favourites2

import android.app.Application
import address.autocomplete.AddressAutoCompleteSource
import address.details.FetchAddressDetailsUseCase as AddressAutoCompleteHelper
import app.analytics.usecase.TrackAnalyticsEventUseCase
import app.payment.getStringFromApplication
import app.session2.Loader
import com.belronex.core.domain.model.favourites.DomainFavouriteType
import com.vip.taxi.R

class AlreVelAddressViewModel(
    application: Application,
    favouriteRepository: Loader,
    addressAutoCompleteSource: AddressAutoCompleteSource,
    addressAutoCompleteHelper: AddressAutoCompleteHelper,
    onDismissCallback: () -> Unit,
    analytics: TrackAnalyticsEventUseCase,
    val onSaved: (() -> Unit)?
) : BaseFavouriteAddressViewModel(
	application,
    addressAutoCompleteSource,
    addressAutoCompleteHelper,
    onDismissCallback,
    favouriteRepository,
    analytics,
) {

    /**
     * This uses the same mapping as the add screen, but with edit strings. It is read afresh each
     * time, so it follows favouriteType.
     */
    override val title: String get() {
        return when (favouriteType) {
            DomainFavouriteType.HOME -> getStringFromApplication(R.string.favourite_edit_screen_title_home)
            DomainFavouriteType.WORK -> getStringFromApplication(R.string.favourite_edit_screen_title_work)
            else -> getStringFromApplication(R.string.favourite_edit_screen_title_custom)
        }
    }

	/**
	 * Unlike the add flow, this posts selectedAddress without checking favouriteType. onSaved
	 * takes no arguments, and when it is null only the post happens.
	 */
	override suspend fun onAddressSelected() {
		addressLiveData.postValue(selectedAddress)
		onSaved?.invoke()
	}
}
