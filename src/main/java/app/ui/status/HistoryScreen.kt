/*
 * Builds the tabbed history screen. HistoryScreen collects the view model's tabs, toolbar model
 * and status flags as state. It passes them to HistoryScreenContent with the snackbarEvent
 * LiveData and two method references. HistoryScreenContent wraps HistoryTabsContent in a
 * ToolbarScaffold whose label, content and error areas follow the three flags.
 */
package app.ui.status

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.rememberCoroutineScope
import app.history3.HistoryTab
import app.history3.HistoryViewModel
import app.mandate.ToolbarScaffold
import app.passenger.theme.LocalPassengerAppColors
import app.passenger.theme.PassengerAppTheme
import app.toolbar.ToolbarModel
import androidx.lifecycle.LiveData

@Composable
fun HistoryScreen(historyListViewModel: HistoryViewModel) {
    // These defaults keep the first composition valid before any LiveData emits: no tabs, a
    // default ToolbarModel and all flags false.
    val pages by historyListViewModel.tabsState.observeAsState(emptyList())
    val toolbar by historyListViewModel.toolbarModel.observeAsState(ToolbarModel())
    val isLoading by historyListViewModel.isLoading.observeAsState(false)
    val isContent by historyListViewModel.isContent.observeAsState(false)
    val isError by historyListViewModel.isError.observeAsState(false)

    PassengerAppTheme {
        HistoryScreenContent(
            isLoading = isLoading,
            isContent = isContent,
            isError = isError,
            toolbar = toolbar,
            pages = pages,
            selectedTab = historyListViewModel.snackbarEvent,
            onTabSelected = historyListViewModel::onPageRendered,
            onRefresh = historyListViewModel::onPageContentLoaded,
        )
    }
}

@Composable
fun HistoryScreenContent(
    isLoading: Boolean,
    isContent: Boolean,
    isError: Boolean,
    toolbar: ToolbarModel,
    pages: List<HistoryTab>,
    selectedTab: LiveData<Int>,
    onTabSelected: (Int) -> Unit,
    onRefresh: () -> Unit,
) {
    // The selected index starts at 0. The coroutine scope survives recomposition and is cancelled
    // when this composable leaves.
    val state by selectedTab.observeAsState(0)
    val coroutineScope = rememberCoroutineScope()

    val errorColor = LocalPassengerAppColors.current.onError

    ToolbarScaffold(showLabel = isLoading, showContent = isContent, showError = isError, toolbar = toolbar, color = errorColor) {
        HistoryTabsContent(coroutineScope, onTabSelected, errorColor, pages, state, onRefresh)
    }
}
