/*
 * Renders the offers card: a title bar with a back arrow, then either a progress placeholder or
 * the offers body, chosen by the view model's screen-loading flag. The body takes four LiveData
 * streams from the same view model without reading them. The offer list and its loading flag are
 * observed in offersContent, and the current offer in offerDetails. So a change to one of them
 * recomposes only the part that reads it, not the whole screen.
 */
package app.booking.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LiveData
import app.cell.CellActionModel
import app.fleet.OfferCellModel
import app.fleet2.OfferCard
import app.fleet2.OfferRow
import app.passenger.theme.Dimens
import app.passenger.theme.LocalPassengerAppColors
import app.passenger.theme.PassengerAppTheme
import app.text.asText as toTextModel
import app.toolbar.PrimaryButtonModel
import app.toolbar.ToolbarModel
import app.vehicle.VehicleListViewModel
import app.ui2.CardProgress
import app.ui2.CardScreenTitle
import app.ui2.LoadingIndicator
import app.ui2.PrimaryButton
import app.ui2.SimpleCellColors
import com.vip.taxi.R

@Composable
fun OffersScreen(viewModel: VehicleListViewModel) {
    // Without an initial value this state is null until the LiveData has been set. The when below
    // then draws nothing but the spacer and title.
    val isLoading by viewModel.isScreenLoadingLiveData.observeAsState()

    PassengerAppTheme {
        Column(
            modifier = Modifier
        ) {
            Spacer(
                modifier = Modifier.height(Dimens.paddingSmall)
            )
            // The back arrow is given viewModel.onDismiss as its click handler. The title text is
            // resolved from resources and wrapped as a text model for the toolbar.
            CardScreenTitle(
                toolbarModel = ToolbarModel(
                    title = stringResource(R.string.offers_screen_title).toTextModel(),
                    navigationIconModel = CellActionModel(
                        icon = R.drawable.ic_arrow_left,
                        onClick = viewModel.onDismiss
                    )
                )
            )
            // There are three states: true shows the card progress, false builds the offers body,
            // and null adds nothing under the title.
            when (isLoading) {
                true -> {
                    CardProgress()
                }
                false -> {
                    // The LiveData objects are passed as they are, not their current values, so
                    // each child composable observes only the stream it needs.
                    offersContent(
                        viewModel.currentOfferLiveData,
                        viewModel.offersLiveData,
                        viewModel.isLoadingLiveData,
                        viewModel.confirmButtonState
                    )
                }
                else -> {}
            }
        }
    }
}

/**
 * Lays out the selected offer's details, a scrolling list of all offers and the confirm button in
 * one column. The button model is passed to PrimaryButton still as LiveData.
 */
@Composable
fun offersContent(
    currentOfferLiveData: LiveData<OfferCellModel>,
    offersLiveData: LiveData<List<OfferCellModel>>,
    isLoadingLiveData: LiveData<Boolean>,
    offerConfirmLiveData: LiveData<PrimaryButtonModel>
) {
    val offers by offersLiveData.observeAsState()
    val isLoading by isLoadingLiveData.observeAsState()

    Column(
        modifier = Modifier
            .padding(vertical = Dimens.paddingMedium),
    ) {
        // This is a second, list-level loading flag, separate from the screen-level one. While it
        // is true a spinner replaces the current offer's details, but the list and button below
        // are still drawn. While it is null, neither the spinner nor the details appear.
        when (isLoading) {
            true -> {
                LoadingIndicator(
                    modifier = Modifier
                        .padding(vertical = dimensionResource(R.dimen.padding_xsmall))
                        .align(Alignment.CenterHorizontally)
                )
            }
            false -> {
                offerDetails(currentOfferLiveData)

            }
            else -> {}
        }
        Spacer(
            modifier = Modifier.height(dimensionResource(R.dimen.padding_xxsmall))
        )

        // weight(1f) measures this column after the details and button, giving it the remaining
        // height. A long list therefore scrolls inside it while the button stays below.
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState())
        ) {
            // A null list draws no rows. Each offer gets a row followed by a divider, the last one
            // included, so three offers give three rows and three dividers.
            offers
                ?.forEach { offer ->
                    OfferRow(
                        modifier = Modifier
                            .padding(
                                horizontal = Dimens.paddingMedium
                            ),
                        offer = offer,
                    )

                    Divider(
                        modifier = Modifier
                            .padding(
                                horizontal = Dimens.paddingMedium
                            ),
                        color = LocalPassengerAppColors.current.divider
                    )
                }
        }
        PrimaryButton(
            model = offerConfirmLiveData,
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = Dimens.paddingMedium
                )
        )
    }
}

/**
 * Shows the current offer as a card on the themed background, and draws nothing while the LiveData
 * holds null. When the offer has a booking fee, the card gets Dimens.bookingFeeInset as its fourth
 * argument and a fee message is added under it. Otherwise that argument is null and no message
 * appears.
 */
@Composable
fun offerDetails(offerLiveData: LiveData<OfferCellModel>) {
    val offer by offerLiveData.observeAsState()

    offer
        ?.let { offer ->
            Column(
                modifier = Modifier
                    .padding(
                        horizontal = Dimens.paddingMedium
                    )
                    .background(
                        LocalPassengerAppColors.current.background,
                        PassengerAppTheme.shapes.small
                    )
            ) {
                // The fee flag is cleared on the cell; the fee message is shown below it instead
                OfferCard(
                    modifier = Modifier
                        .padding(
                            end = 16.dp
                        ),
                    offer = offer.copy(isBookingFeeApplied = false),
                    cellColors = SimpleCellColors(
                        Color.Transparent,
                        LocalPassengerAppColors.current.muted
                    ),
                    if (offer.isBookingFeeApplied) Dimens.bookingFeeInset else null
                )
                // The message is capped at one line with an ellipsis, so longer text cannot make
                // the card taller.
                if (offer.isBookingFeeApplied)
                    Text(
                        stringResource(R.string.booking_screen_booking_fee_message),
                        modifier = Modifier.padding(
                            start = Dimens.paddingSmall,
                            end = Dimens.paddingSmall,
                            bottom = Dimens.paddingTiny
                        ),
                        color = LocalPassengerAppColors.current.muted,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = PassengerAppTheme.typography.body2
                    )
            }
        }
}
