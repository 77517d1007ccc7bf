/*
 * Renders the ride offer sheet. OfferScreen observes the OfferViewState LiveData streams and shows
 * one of three states: a loading label, the offer content, or a generic error. OfferContent stacks
 * the payment options, an optional fleet row, banner, offer card and payment card above a primary
 * button. Each nullable section is skipped entirely while its value is null.
 */
package app.booking.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.dimensionResource
import app.offer.OfferViewState
import app.passenger.theme.Dimens
import app.passenger.theme.LocalPassengerAppColors
import app.passenger.theme.PassengerAppTheme
import app.toolbar.BannerModel
import app.toolbar.OptionCellModel
import app.toolbar.PrimaryButtonModel
import app.fleet.OfferCellModel
import app.fleet.FleetModel
import app.fleet2.FleetRowComposables.FleetRow
import app.fleet2.OfferCard
import nt.PaymentMethodItemModel
import app.ui2.BannerCard
import app.ui2.DrawTintedLabel
import app.ui2.ModelListScreens.ModelList
import app.ui2.PrimaryButton
import app.ui2.renderCard
import app.ui2.showGenericError
import com.vip.taxi.R

@Composable
fun OfferScreen(offerViewModel: OfferViewState, updateSelectedOfferItem: () -> Unit) {
    val isLoading = offerViewModel.isLoading.observeAsState(initial = false)

    val paymentOptions =
        offerViewModel.paymentMethods.observeAsState(initial = listOf())

    val fleetAvailability = offerViewModel.offers.observeAsState(initial = listOf())
    // These three have no initial value, so they are null until their first emission, and their
    // sections in OfferContent stay hidden until then.
    val addressOnMap = offerViewModel.addressState.observeAsState()
    val offer = offerViewModel.selectedOfferItem.observeAsState()
    val paymentCard = offerViewModel.fare.observeAsState()
    val methodModel =
        offerViewModel.bookingState.observeAsState(initial = PrimaryButtonModel("") {})
    val isContent = offerViewModel.isContent.observeAsState(initial = false)

    // Notifies the caller whenever the content is laid out
    val modifier = Modifier.onGloballyPositioned {
        updateSelectedOfferItem()
    }

    // The same modifier is passed to whichever branch is shown, so updateSelectedOfferItem is
    // called on layout in the loading, content and error states alike.
    PassengerAppTheme {
        // Loading takes precedence over content. When both are false, which is the case before
        // either LiveData emits because both default to false, the generic error is shown.
        if (isLoading.value) {
            DrawTintedLabel(
                modifier = modifier.padding(
                    vertical = Dimens.loadingPadding
                )
            )
        } else if (isContent.value) {
            OfferContent(modifier, paymentOptions.value, fleetAvailability.value, addressOnMap.value, offer.value, paymentCard.value, methodModel.value)
        } else {
            showGenericError(modifier)
        }
    }
}

@Composable
fun OfferContent(modifier: Modifier = Modifier, paymentOptions: List<OptionCellModel>, fleetAvailability: List<FleetModel>, addressOnMap: BannerModel? = null, offer: OfferCellModel? = null, paymentCard: PaymentMethodItemModel? = null, methodModel: PrimaryButtonModel) {
    val entryPadding = Dimens.contentPadding

    Column(
        modifier = modifier
            .padding(bottom = entryPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(Modifier.height(entryPadding))
        ModelList(Modifier.padding(horizontal = entryPadding), paymentOptions)
        Spacer(Modifier.height(dimensionResource(R.dimen.padding_default)))
        // The divider and fleet row appear only with two or more fleets, so an empty or
        // single-entry list shows neither.
        if (fleetAvailability.size > 1) {
            Divider(Modifier.padding(horizontal = entryPadding), LocalPassengerAppColors.current.divider)
            FleetRow(Modifier.padding(vertical = Dimens.fleetRowPadding), fleetAvailability)
        }
        addressOnMap?.let {
            BannerCard(Modifier.padding(horizontal = entryPadding), addressOnMap)
        }
        offer?.let {
            // A divider precedes the offer card only when there is no banner. With a banner the
            // order is BannerCard then OfferCard; without one it is Divider then OfferCard.
            if (addressOnMap == null) Divider(
                Modifier.padding(horizontal = entryPadding),
                LocalPassengerAppColors.current.divider
            )
            OfferCard(Modifier.wrapContentHeight().padding(horizontal = entryPadding), offer)
        }
        paymentCard?.let {
            Divider(Modifier.padding(horizontal = entryPadding), LocalPassengerAppColors.current.divider)
            renderCard(Modifier.padding(horizontal = entryPadding), paymentCard)
        }
        Spacer(Modifier.height(dimensionResource(R.dimen.padding_xsmall)))
        // The button is drawn in every content state, after the small spacer, whichever optional
        // sections are present.
        PrimaryButton(Modifier.fillMaxWidth().padding(horizontal = entryPadding), methodModel)
    }
}
