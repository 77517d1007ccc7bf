/*
 * Shared base for the add and edit favourite view models, on top of the address search view model
 * with its last two arguments null. It holds favouriteType, which drives the subclasses' titles,
 * and addressLiveData, which they post to and the fragment observes. initFavouriteType must run
 * before the type is relied on, since the type stays null until then.
 */
package app.favourites2

import android.app.Application
import address.autocomplete.AddressAutoCompleteSource
import address.details.FetchAddressDetailsUseCase as AddressAutoCompleteHelper
import androidx.lifecycle.MutableLiveData
import app.address.search.SearchAddressViewModel
import app.analytics.usecase.TrackAnalyticsEventUseCase
import app.payment.trackAnalyticsEventAsync
import app.result2.Result
import app.session2.Loader
import com.belronex.core.domain.model.address.DomainAddress
import com.belronex.core.domain.model.favourites.DomainFavouriteType
import analytics.FavouriteAddressViewedEvent
import com.belronex.core.domain.model.DomainNavigationParams

abstract class BaseFavouriteAddressViewModel(
    application            : Application,
    addressAutoCompleteSource: AddressAutoCompleteSource,
    addressAutoCompleteHelper: AddressAutoCompleteHelper,
    onDismissCallback: () -> Unit,
    val favouriteRepository : Loader,
    val analytics: TrackAnalyticsEventUseCase
) : SearchAddressViewModel(
	application,
	addressAutoCompleteSource,
	addressAutoCompleteHelper,
	onDismissCallback,
	null,
	null
) {

	/**
	 * This stays null until initFavouriteType. The subclass titles treat null like CUSTOM.
	 */
	var favouriteType: DomainFavouriteType? = null
    val addressLiveData = MutableLiveData<DomainAddress>()

    // Without an explicit type, falls back to the one from the pending create-favourite params, else CUSTOM.
    fun initFavouriteType(favouriteType: DomainFavouriteType?) {
		this.favouriteType = favouriteType ?: run {
			// The type is taken from repository state only when no type was passed in. For
			// example, a SuccessResult holding CreateFavouriteParams with WORK gives WORK. Any
			// other success data, or an ErrorResult, gives CUSTOM.
			when (val state = favouriteRepository.loadState()) {
				is Result.SuccessResult -> (state.data as? DomainNavigationParams.CreateFavouriteParams)?.favouriteType ?: DomainFavouriteType.CUSTOM
				is Result.ErrorResult -> DomainFavouriteType.CUSTOM
			}
		}
		// This runs after assignment so the screen state is rebuilt with the resolved type.
		updateScreenState()
	}

    /**
     * This override does not call super. Its only effect is to send the viewed event
     * asynchronously.
     */
    override fun resetState() {
        trackAnalyticsEventAsync(analytics, FavouriteAddressViewedEvent)
    }
}
