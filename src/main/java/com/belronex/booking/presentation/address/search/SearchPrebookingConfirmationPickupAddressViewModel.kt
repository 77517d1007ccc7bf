/*
 * Drives the address-search screen used to change a prebooking's pickup point, on top of
 * SearchAddressViewModel, which supplies autocomplete, detail fetching, selectedAddress and the
 * dismiss callback. This subclass adds only the generic pickup title, saving through
 * SaveAddressUseCase, and an analytics view event sent through addressRepository, which is a
 * TrackAnalyticsEventUseCase.
 */
package com.belronex.booking.presentation.address.search

import android.app.Application
import address.autocomplete.AddressAutoCompleteSource
import address.details.FetchAddressDetailsUseCase
import saveaddress.SaveAddressUseCase
import analytics2.PrebookUpdatePickupViewedBooking
import app.address.search.SearchAddressViewModel
import app.analytics.usecase.TrackAnalyticsEventUseCase
import app.payment.getStringFromApplication
import app.payment.trackAnalyticsEventAsync
import com.belronex.core.domain.model.favourites.DomainFavourite
import com.vip.taxi.R
import com.belronex.core.domain.model.DomainNavigationParams

internal class SearchPrebookingConfirmationPickupAddressViewModel(
    app: Application,
    addressAutoCompleteSource: AddressAutoCompleteSource,
    fetchAddressDetailsUseCase: FetchAddressDetailsUseCase,
    onDismissCallback: () -> Unit,
    onActionsSelectedCallback: (DomainNavigationParams.CreateFavouriteParams) -> Unit,
    onAddFavouriteCallback: (DomainFavourite) -> Unit,
    private val addressRepository: TrackAnalyticsEventUseCase,
    private val searchUseCase: SaveAddressUseCase,
    private val onSelected: () -> Unit,
) : SearchAddressViewModel(
    app,
    addressAutoCompleteSource,
    fetchAddressDetailsUseCase,
    onDismissCallback,
    onActionsSelectedCallback,
    onAddFavouriteCallback
) {

    override val title: String get() {
        return getStringFromApplication(R.string.generic_header_pickup)
    }

    /**
     * Saves selectedAddress, which may be null, then runs onSelected and closes the screen in that
     * order. The save result is not checked, so both callbacks run whatever the save returns.
     */
    override suspend fun onAddressSelected() {
        searchUseCase.saveAddress(selectedAddress)
        onSelected.invoke()
        onDismissCallback.invoke()
    }

    /**
     * The only work done on reset is sending PrebookUpdatePickupViewedBooking through
     * trackAnalyticsEventAsync.
     */
    override fun resetState() {
        trackAnalyticsEventAsync(addressRepository, PrebookUpdatePickupViewedBooking)
    }
}
