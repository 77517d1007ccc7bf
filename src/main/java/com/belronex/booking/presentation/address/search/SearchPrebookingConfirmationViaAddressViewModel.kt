/*
 * Drives the address-search screen for a via stop of a prebooking, on top of
 * SearchAddressViewModel. Unlike the sibling screens, it can fold an externally set viaText into
 * the chosen address, and it acts on the save result. The screen closes only on Status.Loading,
 * and an ErrorStatus raises a generic error dialog instead.
 */
package com.belronex.booking.presentation.address.search

import android.app.Application
import address.autocomplete.AddressAutoCompleteSource
import address.details.FetchAddressDetailsUseCase
import saveaddress.SaveAddressUseCase
import analytics2.PrebookUpdateViaViewedBooking
import app.address.search.SearchAddressViewModel
import app.analytics.usecase.TrackAnalyticsEventUseCase
import app.di.GenericErrorDialogEvent
import app.net.resource.LiveEvent
import app.payment.getStringFromApplication
import app.payment.trackAnalyticsEventAsync
import app.result2.Status
import com.belronex.core.domain.model.favourites.DomainFavourite
import com.vip.taxi.R
import com.belronex.core.domain.model.DomainNavigationParams

internal class SearchPrebookingConfirmationViaAddressViewModel(
    app: Application,
    addressAutoCompleteSource: AddressAutoCompleteSource,
    fetchAddressDetailsUseCase: FetchAddressDetailsUseCase,
    onDismissCallback: () -> Unit,
    onActionsSelectedCallback: (DomainNavigationParams.CreateFavouriteParams) -> Unit,
    onAddFavouriteCallback: (DomainFavourite) -> Unit,
    private val addressRepository: TrackAnalyticsEventUseCase,
    private val searchUseCase: SaveAddressUseCase,
    private val onSelected: () -> Unit
) : SearchAddressViewModel(
    app,
    addressAutoCompleteSource,
    fetchAddressDetailsUseCase,
    onDismissCallback,
    onActionsSelectedCallback,
    onAddFavouriteCallback
) {

    /**
     * This is set from outside before selection; when it is null, the selected address is saved
     * unchanged.
     */
    internal var viaText: String? = null

    override val title: String get() {
        return getStringFromApplication(R.string.generic_header_via)
    }

    override suspend fun onAddressSelected() {
        // Applies the via text to the selected address when both are set.
        val via = viaText
        val current = selectedAddress
        // For example, viaText "Gate 2" with a selected address saves a copy built from that text.
        // When viaText is null, this branch gives null, so the elvis falls back to
        // selectedAddress, which is then saved as is, even when it is null.
        val address = if (via != null && current != null) {
            current.copy(via)
        } else {
            null
        } ?: selectedAddress
        val result = searchUseCase.saveAddress(address)
        if (result is Status.Loading) {
            onSelected.invoke()
            onDismissCallback.invoke()
        } else if (result is Status.ErrorStatus) {
            mainResults.postValue(
                LiveEvent(
                    GenericErrorDialogEvent(onDismiss = ::requestDismiss)
                )
            )
        }
    }

    override fun resetState() {
        trackAnalyticsEventAsync(addressRepository, PrebookUpdateViaViewedBooking)
    }
}
