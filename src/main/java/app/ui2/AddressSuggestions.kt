/*
 * Shows a vertical list of address suggestions fed by LiveData. observeAddressSuggestions takes
 * the latest list and passes it to renderAddressSuggestions. That function walks the items in
 * order and sends each header to renderHeaderItem and each suggestion to renderAddressItem. A
 * suggestion draws a divider below itself unless the next item is a header, because a header draws
 * its own divider under its title. renderPoweredByLogo stands apart and shows an attribution image
 * only for the Google source.
 */
package app.ui2

import app.address2.AddressItem
import app.address2.AddressItemHeaderModel
import app.address2.AddressItemSuggestionModel
import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.lifecycle.LiveData
import com.vip.taxi.R
import itemtype.ItemType
import app.address4.AddressSource
import app.passenger.theme.Dimens
import app.passenger.theme.LocalPassengerAppColors

@Composable
internal fun renderHeaderItem(item: AddressItemHeaderModel) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The header title uses onPrimary, and the divider under it uses onBackground with its own
        // horizontal padding.
        renderTitleBlock(item.cell, LocalPassengerAppColors.current.onPrimary)
        Divider(
            modifier = Modifier
                .padding(horizontal = Dimens.dividerHorizontalPadding),
            color = LocalPassengerAppColors.current.onBackground,
        )
    }
}

@Composable
internal fun renderAddressItem(item: AddressItemSuggestionModel, isDividerVisible: Boolean = false) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Recent and saved addresses share the background tint for the start icon, and suggested
        // addresses use the theme's onSurface.
        val iconTint = when (item.type) {
            ItemType.RECENT_ADDRESS, ItemType.SAVED_ADDRESS -> LocalPassengerAppColors.current.background
            ItemType.SUGGESTED_ADDRESS -> MaterialTheme.colors.onSurface
        }
        val cellColors = SimpleCellColors(
            startIconTint = iconTint,
            endIconTint = LocalPassengerAppColors.current.surface,
            titleColor = MaterialTheme.colors.onSurface,
            subtitleColor = LocalPassengerAppColors.current.onSecondary,
        )
        // Each icon slot gets a lambda only when the cell has a matching action and null
        // otherwise. A click anywhere on the card goes to cell.onClick.
        clickableCard(
            Modifier.padding(
                start = dimensionResource(R.dimen.padding_medium),
                end = dimensionResource(R.dimen.padding_xsmall)
            ),
            if (item.cell.leadingAction == null) null else { iconModifier ->
                iconLabel(iconModifier, item.cell.leadingAction, cellColors.startIconTint)
            },
            { textModifier ->
                textCell(
                    Modifier.padding(horizontal = dimensionResource(R.dimen.padding_default)).then(textModifier),
                    item.cell,
                    cellColors
                )
            },
            if (item.cell.trailingAction != null) { iconModifier ->
                iconLabel(iconModifier, item.cell.trailingAction, cellColors.endIconTint)
            } else null,
            onClick = item.cell.onClick
        )
        // The default is false. renderAddressSuggestions sets it from the next item in the list.
        if (isDividerVisible) {
            Divider(
                modifier = Modifier.padding(
                    start = Dimens.dividerStartPadding,
                    end = dimensionResource(R.dimen.padding_medium)
                )
            )
        }
    }
}

@Composable
fun renderPoweredByLogo(modifier: Modifier = Modifier, source: AddressSource?) {
    // Any other source, including null, draws nothing.
    when (source) {
        AddressSource.GOOGLE -> Image(
            painter = painterResource(id = R.drawable.img_powered_by_google),
            contentDescription = null,
            modifier = modifier
        )
        else -> {}
    }
}

@Composable
fun observeAddressSuggestions(
    addressesLiveData: LiveData<List<AddressItem>>,
    modifier: Modifier = Modifier
) {
    // observeAsState yields null until the LiveData has a value, so nothing is composed before the
    // first emission. An empty list still composes an empty column.
    addressesLiveData.observeAsState().value?.let { addressItemsCells ->
        renderAddressSuggestions(modifier = modifier, items = addressItemsCells)
    }
}

@OptIn(ExperimentalComposeUiApi::class)
@Composable
internal fun renderAddressSuggestions(modifier: Modifier = Modifier, items: List<AddressItem>) {
    // This may be null. HideKeyboardCallback then does nothing.
    val keyboardController = LocalSoftwareKeyboardController.current
    Column(
        // Dragging the list hides the software keyboard
        modifier = Modifier.pointerInput(Unit) {
            // The handler runs on every drag event, not once per drag.
            detectDragGestures(onDrag = HideKeyboardCallback(keyboardController))
        }.then(modifier),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        items.forEachIndexed { index, item ->
            val isNafHeader = items.getOrNull(index + 1).run {
                this is AddressItemHeaderModel
            }
            // Any item that is neither a header nor a suggestion renders nothing.
            when (item) {
                is AddressItemHeaderModel -> renderHeaderItem(item = item)
                is AddressItemSuggestionModel -> renderAddressItem(item = item, isDividerVisible = !isNafHeader)
            }
        }
    }
}
