/*
 * Shows a screen of selectable items in a two-column grid with a submit button, all driven by a
 * SetTipViewModel. ViewModelScreen turns the view model's LiveData into Compose state and passes
 * plain values to ScreenContent. ScreenContent hands the loading, content and error flags and the
 * toolbar to ToolbarScaffold. Its content slot holds ItemGrid, which lays out one ItemCard per
 * ItemModel, followed by the primary button. Each card takes its selected look, enabled state and
 * click handler from its model.
 */
package app.taxi.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.GridCells
import androidx.compose.foundation.lazy.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.passenger.theme.Dimens
import app.passenger.theme.LocalPassengerAppColors
import app.passenger.theme.PassengerAppTheme
import com.vip.taxi.R
import app.toolbar.PrimaryButtonModel
import app.toolbar.ToolbarModel
import gr.ItemModel
import app.tip.settip.SetTipViewModel
import hr.CellModel
import app.mandate.ToolbarScaffold
import app.ui2.Cell

@Composable
fun ViewModelScreen(viewModel: SetTipViewModel) {
    // observeAsState recomposes the screen on each emission. Until the first one arrives, the
    // screen has all three flags false, a default toolbar, no items and a button with an empty
    // title and a no-op click.
    val isLoading = viewModel.isLoadingState.observeAsState(initial = false)
    val isContent = viewModel.isContentState.observeAsState(initial = false)
    val isError = viewModel.isErrorState.observeAsState(initial = false)
    val toolbar = viewModel.toolbarState.observeAsState(initial = ToolbarModel())
    val items = viewModel.selectedTip.observeAsState(initial = arrayListOf())
    val submitButton = viewModel.footerState.observeAsState(initial = PrimaryButtonModel("") {})

    // ScreenContent receives plain values rather than State, so it does not depend on LiveData.
    PassengerAppTheme {
        ScreenContent(
            isLoading = isLoading.value,
            isContent = isContent.value,
            isError = isError.value,
            toolbar = toolbar.value,
            items = items.value,
            submitButton = submitButton.value,
        )
    }
}

@Composable
fun ItemCard(modifier: Modifier = Modifier, item: ItemModel) {
    // The Box gives every card the fixed size Dimens.itemWidth by Dimens.itemHeight and lets the
    // check icon sit over the button.
    Box(
        modifier = modifier
            .width(Dimens.itemWidth)
            .height(Dimens.itemHeight)
    ) {
        // Elevation is zero when idle, pressed and disabled, so only fill and border colours show
        // selection.
        Button(
            modifier = Modifier.fillMaxWidth(),
            elevation = ButtonDefaults.elevation(
                defaultElevation = 0.dp,
                pressedElevation = 0.dp,
                disabledElevation = 0.dp,
            ),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = if (item.selected) {
                    LocalPassengerAppColors.current.primary
                } else {
                    LocalPassengerAppColors.current.surface
                },
            ),
            shape = RoundedCornerShape(Dimens.cornerRadius),
            border = BorderStroke(
                1.dp,
                if (item.selected) {
                    LocalPassengerAppColors.current.primary
                } else {
                    LocalPassengerAppColors.current.divider
                },
            ),
            enabled = item.enabled,
            onClick = { item.onClick() },
        ) {
            // The title is the only content inside the button.
            Text(
                text = item.title,
            )
        }
        // Check mark in the top end corner of a selected item
        if (item.selected) {
            // The icon is declared after the Button, so it draws on top of it. It is tinted
            // onPrimary to stand out on the primary fill, and its null contentDescription means
            // accessibility services skip it.
            Icon(
                painter = painterResource(R.drawable.ic_check),
                contentDescription = null,
                modifier = Modifier
                    .padding(top = Dimens.spacingSmall, end = Dimens.spacingSmall)
                    .align(Alignment.TopEnd),
                tint = LocalPassengerAppColors.current.onPrimary,
            )
        }
    }
}

@Composable
fun CellWithDivider(cell: CellModel) {
    Column {
        // The cell is drawn in onSurface colour, with a full-width divider directly beneath it.
        Cell(cell, LocalPassengerAppColors.current.onSurface, 0)
        Divider(color = LocalPassengerAppColors.current.divider)
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ItemGrid(
    modifier: Modifier = Modifier,
    items: List<ItemModel>,
) {
    // Two fixed columns fill row by row; for example, five items give three rows with a single
    // card on the left of the last row.
    LazyVerticalGrid(
        cells = GridCells.Fixed(2),
        modifier = modifier,
        contentPadding = PaddingValues(
            horizontal = Dimens.gridHorizontalPadding,
            vertical = Dimens.gridVerticalPadding,
        ),
    ) {
        // Items are looked up by position index with no keys, so the grid identifies each cell
        // only by its place in the list.
        items(items.size) { position ->
            val item = items[position]
            Column(
                modifier = Modifier.padding(vertical = Dimens.spacingSmall),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Box(contentAlignment = Alignment.Center) {
                    ItemCard(item = item)
                }
            }
        }
    }
}

@Composable
fun ScreenContent(
    isLoading: Boolean,
    isContent: Boolean,
    isError: Boolean,
    toolbar: ToolbarModel,
    items: List<ItemModel>,
    submitButton: PrimaryButtonModel,
) {
    // The flags and toolbar pass through unchanged, and the content slot puts the grid before the
    // full-width submit button.
    ToolbarScaffold(
        isLoading = isLoading,
        isContent = isContent,
        isError = isError,
        toolbar = toolbar,
        contentContent = {
            ItemGrid(items = items)
            PrimaryButton(
                modifier = Modifier.fillMaxWidth(),
                model = submitButton,
            )
        },
    )
}
