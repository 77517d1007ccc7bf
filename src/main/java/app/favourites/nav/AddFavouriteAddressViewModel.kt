/*
 * Brings the shared address-entry view model from app.favourites2 into this navigation package
 * without changing it. Each constructor argument is passed through in the same order, including
 * the dismiss callback and the callback that receives the chosen DomainFavouriteType and
 * DomainAddress, and no members are added.
 */
package app.favourites.nav

import android.app.Application
import address.autocomplete.AddressAutoCompleteSource
import address.details.FetchAddressDetailsUseCase as AddressDetailsRepository
import app.favourites2.AddFavouriteAddressViewModel as FavouriteAddressViewModel
import app.session2.Loader
import app.analytics.usecase.TrackAnalyticsEventUseCase
import com.belronex.core.domain.model.address.DomainAddress
import com.belronex.core.domain.model.favourites.DomainFavouriteType

class AddFavouriteAddressViewModel(
    application: Application,
    loader: Loader,
    addressAutoCompleteSource: AddressAutoCompleteSource,
    addressDetailsRepository: AddressDetailsRepository,
    onDismissCallback: () -> Unit,
    trackAnalyticsEventUseCase: TrackAnalyticsEventUseCase,
    onAddFavouriteCallback: (DomainFavouriteType, DomainAddress) -> Unit
) : FavouriteAddressViewModel(
    application,
    loader,
    addressAutoCompleteSource,
    addressDetailsRepository,
    onDismissCallback,
    trackAnalyticsEventUseCase,
    onAddFavouriteCallback
)
