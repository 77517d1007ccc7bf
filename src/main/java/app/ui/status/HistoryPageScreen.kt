/*
 * Renders one page of a history list. HistoryPageScreen turns the view model's LiveData flags into
 * Compose state and passes them, themed, to HistoryPageContent. HistoryPageContent shows a
 * loading, error, empty or list view. HistoryPageList lays the booking items out in a LazyColumn
 * and reports through onBottomReached whether the scroll position is near the end. HistoryItem
 * draws each row as a bordered, clickable card. That Boolean reaches the view model only through
 * the NextPageFetcher built in HistoryPageScreen.
 */
package app.ui.status

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.history.upcoming.HistoryListPageViewModel
import app.passenger.theme.Dimens
import app.passenger.theme.LocalPassengerAppColors
import app.passenger.theme.PassengerAppTheme
import app.toolbar.EmptyModel
import app.ui2.showGenericError
import app.ui2.drawPainterMessage
import app.ui2.RouteItem
import app.ui2.DrawTintedLabel
import model.HistoryItemModel

@Composable
fun HistoryPageScreen(
    viewModel: HistoryListPageViewModel,
    onContentLoaded: () -> Unit
) {
    // Each flag starts as false until its LiveData emits, so the first composition falls through
    // every branch of HistoryPageContent and draws nothing.
    val isLoading by viewModel.isLoading.observeAsState(false)
    val isContent by viewModel.isContent.observeAsState(false)
    val isError by viewModel.isError.observeAsState(false)
    val isEmpty by viewModel.isEmpty.observeAsState(false)
    // With no initial value, emptyState stays null until the view model sets one, and a null value
    // suppresses the empty view.
    val emptyState by viewModel.emptyState.observeAsState()

    PassengerAppTheme {
        // A new NextPageFetcher is built on every recomposition here and serves as the (Boolean)
        // -> Unit scroll callback for the list.
        HistoryPageContent(
            isLoading = isLoading,
            isError = isError,
            isEmpty = isEmpty,
            isContent = isContent,
            emptyState = emptyState,
            viewModel = viewModel,
            onContentLoaded = onContentLoaded,
            onBottomReached = NextPageFetcher(viewModel)
        )
    }
}

@Composable
fun HistoryPageList(
    modifier: Modifier = Modifier,
    items: List<HistoryItemModel>,
    onBottomReached: (Boolean) -> Unit
) {
    val listState = rememberLazyListState()

    LazyColumn(
        modifier = modifier.fillMaxSize(),
        state = listState,
        verticalArrangement = Arrangement.spacedBy(Dimens.contentPadding)
    ) {
        items(items.size) { index ->
            HistoryItem(index, items[index])
        }
    }

    // True once the first visible item is no more than one item above the last visible window
    val reachedEnd by remember {
        // derivedStateOf lets the result change only when the Boolean itself flips, even though
        // layoutInfo changes every scroll frame. Before the first layout nothing is visible, so it
        // starts false. Example: 20 items with 5 visible gives a threshold of 20 - 5 - 1 = 14,
        // true once index 14 is first visible; 3 items all visible gives -1, true at once.
        derivedStateOf {
            val visibleItems = listState.layoutInfo.visibleItemsInfo
            if (visibleItems.isEmpty()) {
                false
            } else {
                val visibleItemsCount = visibleItems.size
                val totalItemsCount = listState.layoutInfo.totalItemsCount
                listState.firstVisibleItemIndex >= totalItemsCount - visibleItemsCount - 1
            }
        }
    }

    // Keyed on reachedEnd, this effect runs on first composition and again each time the value
    // flips, so the callback receives false as well as true.
    LaunchedEffect(reachedEnd) {
        onBottomReached(reachedEnd)
    }
}

@Composable
fun HistoryPageContent(
    isLoading: Boolean,
    isError: Boolean,
    isEmpty: Boolean,
    isContent: Boolean,
    emptyState: EmptyModel?,
    viewModel: HistoryListPageViewModel,
    onContentLoaded: () -> Unit,
    onBottomReached: (Boolean) -> Unit
) {
    val items by viewModel.bookingItems.observeAsState(listOf())

    // The branches are checked in priority order, so loading hides an error, and an error hides
    // the empty and content views, even when several flags are true.
    if (isLoading) {
        DrawTintedLabel(
            Modifier
                .fillMaxWidth()
                .padding(vertical = Dimens.bottomPadding)
        )
    } else if (isError) {
        showGenericError(Modifier.fillMaxWidth())
    } else if (isEmpty) {
        if (emptyState != null) {
            drawPainterMessage(
                modifier = Modifier.fillMaxWidth(),
                painter = painterResource(id = emptyState.drawableId),
                text = emptyState.text
            )
        }
    } else if (isContent) {
        HistoryPageList(
            modifier = Modifier.padding(
                start = Dimens.contentPadding,
                top = Dimens.verticalPadding,
                end = Dimens.contentPadding,
            ),
            items = items,
            onBottomReached = onBottomReached
        )
        // Called straight from composition, so it runs again on every recomposition while the
        // content branch is shown, not just once.
        onContentLoaded()
    }
}

@Composable
fun HistoryItem(
    index: Int,
    item: HistoryItemModel
) {
    val colors = LocalPassengerAppColors.current

    val stroke: Color = colors.onBackground

    Box(
        modifier = Modifier
            .border(1.dp, stroke, RoundedCornerShape(Dimens.cardCornerRadius))
            .background(colors.icon)
            .clickable(onClick = IndexCallback(item, index)),
        contentAlignment = Alignment.TopStart
    ) {
        RouteItem(
            modifier = Modifier.padding(
                start = Dimens.itemStart,
                end = Dimens.itemEnd,
                top = Dimens.itemTop,
                bottom = Dimens.itemBottom
            ),
            item = item
        )
    }
}
