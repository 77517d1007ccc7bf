/*
 * Builds the address search screen in Compose. AddressSearchScreen reads the view model's LiveData
 * as state and passes plain values to AddressSearchContent. That content always shows the toolbar
 * titles and the search editor, then picks at most one body: progress, error, an empty message or
 * the suggestion list. AddressListContent uses a ConstraintLayout to put the scrollable
 * suggestions above a powered-by footer pinned to the bottom.
 */
package app.mandate

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.constraintlayout.compose.ConstraintLayout
import com.vip.taxi.R
import app.ui2.CardEditor
import app.ui2.CardTitles
import app.ui2.DrawTintedLabel
import app.ui2.drawPainterMessage
import app.ui2.renderAddressSuggestions
import app.ui2.renderPoweredByLogo
import app.ui2.showGenericError
import app.address2.AddressItem
import app.toolbar.SearchItemCellModel
import app.toolbar.ToolbarModel
import app.address.search.SearchAddressViewModel
import app.address4.AddressSource
import app.passenger.theme.Dimens
import app.passenger.theme.PassengerAppTheme

/**
 * Each observeAsState call has a default, so the first frame renders before any LiveData emits:
 * false flags, empty toolbar and search models, and an empty list.
 */
@Composable
fun AddressSearchScreen(
    viewModel: SearchAddressViewModel,
    modifier: Modifier = Modifier
) {
    // The flags map to the tab getters as they stand: third is progress, second is error, fourth
    // is empty state and first is content.
    val isProgress = viewModel.getThirdTabSelected().observeAsState(false).value
    val isError = viewModel.getSecondTabSelected().observeAsState(false).value
    val isEmptyState = viewModel.getFourthTabSelected().observeAsState(false).value
    val isContent = viewModel.getFirstTabSelected().observeAsState(false).value

    val toolbar = viewModel.resultsLiveData.observeAsState(ToolbarModel()).value
    val search = viewModel.uiStateLiveData.observeAsState(SearchItemCellModel()).value
    val addresses = viewModel.suggestionItemsLiveData.observeAsState(listOf()).value
    // This call has no initial value, so source stays null until detailsLiveData emits;
    // AddressListContent accepts a nullable source.
    val source = viewModel.detailsLiveData.observeAsState().value

    PassengerAppTheme {
        AddressSearchContent(
            isProgress = isProgress,
            isError = isError,
            isEmptyState = isEmptyState,
            isContent = isContent,
            toolbar = toolbar,
            search = search,
            addresses = addresses,
            source = source,
            modifier = modifier
        )
    }
}

/**
 * The footer is pinned to the parent bottom and the list fills from the parent top to the footer's
 * top, so the list takes whatever height the footer leaves.
 */
@Composable
fun AddressListContent(
    addresses: List<AddressItem>,
    source: AddressSource?
) {
    ConstraintLayout(Modifier.fillMaxWidth()) {
        val (list, footer) = createRefs()
        // verticalScroll comes after constrainAs, so the list scrolls inside its constrained
        // height and does not grow past the footer.
        renderAddressSuggestions(
            modifier = Modifier
                .constrainAs(list, AddressListConstraints(footer))
                .verticalScroll(rememberScrollState()),
            items = addresses
        )
        renderPoweredByLogo(
            modifier = Modifier
                .constrainAs(footer, ConstrainToParentLambda)
                .padding(vertical = Dimens.contentPadding),
            source = source
        )
    }
}

@Composable
fun AddressSearchContent(
    isProgress: Boolean,
    isError: Boolean,
    isEmptyState: Boolean,
    isContent: Boolean,
    toolbar: ToolbarModel,
    search: SearchItemCellModel,
    addresses: List<AddressItem>,
    source: AddressSource?,
    modifier: Modifier = Modifier
) {
    Column(modifier.fillMaxWidth()) {
        CardTitles(model = toolbar)
        CardEditor(
            model = search,
            Modifier.padding(horizontal = Dimens.contentPadding, vertical = Dimens.searchFieldVerticalPadding)
        )
        // The flags are checked in order, so if several are true the first wins; for example,
        // progress and content both true shows only the progress label. If all are false, only the
        // titles and search field appear.
        when {
            isProgress -> DrawTintedLabel(
                Modifier
                    .padding(vertical = Dimens.progressVerticalPadding)
                    .align(Alignment.CenterHorizontally)
            )
            isError -> showGenericError(Modifier.fillMaxSize())
            isEmptyState -> drawPainterMessage(
                Modifier.fillMaxSize(),
                painterResource(R.drawable.ic_destination_empty),
                stringResource(R.string.addresses_screen_addressNotFound)
            )
            isContent -> AddressListContent(addresses, source)
        }
    }
}
