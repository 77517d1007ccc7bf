/*
 * Compose screen for an upcoming pre-booking that reuses the receipt's BookingDetailsContent. It
 * observes the view model's tab flags, toolbar and booking summary, and converts the summary into
 * receipt lines. Receipt slots a pre-booking has no data for (driver, total, discounts, link,
 * payment details) get null or an empty list. The edit and calendar buttons follow below, each
 * drawn by ObserveButton from its own LiveData.
 */
package app.booking.details

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.booking.details.model.DetailedPriceItem
import app.booking.details.model.PriceItem
import app.booking.summary.BookingSummary
import app.history.prebooking.HistoryPrebookingDetailsViewModel
import app.passenger.theme.Dimens
import app.passenger.theme.PassengerAppTheme
import app.toolbar.ToolbarModel
import app.ui2.AddressInfoCellModel
import app.ui2.ObserveButton
import app.ui2.ToolbarScaffold
import com.vip.taxi.R

/**
 * An upcoming pre-booking's details, on the receipt's sections: its route, then vehicle, payment,
 * flight and fare from the view model's booking summary, and below them the edit and
 * add-to-calendar buttons. Tabs as the receipt's: 0 content, 1 error, 2 loading.
 */
@Composable
fun BookingDetailsScreen(viewModel: HistoryPrebookingDetailsViewModel) {
    // The three tab flags start false until the view model emits, and ToolbarScaffold receives
    // them as they stand.
    val isLoading by viewModel.getThirdTabSelected().observeAsState(false)
    val isError by viewModel.getSecondTabSelected().observeAsState(false)
    val isContent by viewModel.getFirstTabSelected().observeAsState(false)
    // A default ToolbarModel is used until the header state emits.
    val toolbar by viewModel.screenState.observeAsState(ToolbarModel())
    val summary by viewModel.stateLiveData.observeAsState()
    // Before the summary arrives this is empty, so no lines are drawn. lines() is composable
    // because it reads string resources.
    val lines = summary?.lines().orEmpty()
    PassengerAppTheme {
        ToolbarScaffold(isLoading = isLoading, isError = isError, isContent = isContent, toolbarModel = toolbar) {
            BookingDetailsContent(
                addressInfoCell = summary?.route?.let {
                    // Missing route fields become empty strings; with no route at all, the default
                    // AddressInfoCellModel is used.
                    AddressInfoCellModel(it.pickupDate.orEmpty(), it.pickupTime.orEmpty(), it.pickup.orEmpty(),
                        it.destination.orEmpty(), it.vias)
                } ?: AddressInfoCellModel(),
                driverInfo = null,
                fares = lines,
                total = null,
                discounts = emptyList(),
                link = null,
                details = null,
            )
            // The buttons share the screen's horizontal padding, with small spacing after the
            // first and medium after the last.
            Column(Modifier.padding(horizontal = Dimens.screenHorizontalPadding)) {
                ObserveButton(Modifier.fillMaxWidth().padding(bottom = Dimens.spacingSmall), viewModel.editButton)
                ObserveButton(Modifier.fillMaxWidth().padding(bottom = Dimens.spacingMedium), viewModel.addCalendarButton)
            }
        }
    }
}

/** The summary's vehicle, payment, flight and fare, one line each where present. */
@Composable
private fun BookingSummary.lines(): List<PriceItem> = listOfNotNull(
    vehicle?.let { PriceItem(it.title, it.subtitle.orEmpty()) },
    paymentMethod?.let { PriceItem(it.title, it.subtitle.orEmpty()) },
    flight?.let {
        // The carrier and number sit in the amount position. Arrival time and terminal, joined on
        // separate lines, form the description, or null when both are missing. For example, an
        // arrival time with no terminal gives just that time.
        DetailedPriceItem(stringResource(R.string.generic_header_flight_details), it.carrierAndNumber.orEmpty(),
            listOfNotNull(it.arrivalTime, it.terminal).joinToString("\n").ifEmpty { null })
    },
    fare?.let { DetailedPriceItem(stringResource(R.string.receipt_fare_amount_title), it.title, it.subtitle) },
)
