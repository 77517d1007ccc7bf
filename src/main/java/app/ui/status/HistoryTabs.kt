package app.ui.status

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.LiveData
import app.history3.HistoryTab
import app.payment.TabViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * The history's tab row over the selected tab's page. A tab is selected by a tap or by [selected]
 * (the screen's own selection); each selection is reported through [onTabSelected], which loads the
 * page and its neighbours. [onContentLoaded] is handed to the page.
 */
@Composable
fun HistoryTabsContent(
    scope: CoroutineScope,
    onTabSelected: (Int) -> Unit,
    backgroundColor: Color,
    pages: List<HistoryTab>,
    selected: Int,
    onContentLoaded: () -> Unit,
) {
    if (pages.isEmpty()) return
    var page by remember { mutableIntStateOf(selected.coerceIn(0, pages.size - 1)) }
    LaunchedEffect(selected) { page = selected.coerceIn(0, pages.size - 1) }
    LaunchedEffect(page) { onTabSelected(page) }
    Column(Modifier.fillMaxSize()) {
        TabRow(selectedTabIndex = page, backgroundColor = backgroundColor) {
            pages.forEachIndexed { index, tab ->
                Tab(selected = index == page, onClick = { page = index }, text = { Text(tab.title) })
            }
        }
        HistoryPageScreen(pages[page].viewModel, onContentLoaded)
    }
}

// The four states of a TabViewModel, as its tabs number them: 0 content, 1 error, 2 loading, 3 empty.
internal val TabViewModel.isContent: LiveData<Boolean> get() = getFirstTabSelected()
internal val TabViewModel.isError: LiveData<Boolean> get() = getSecondTabSelected()
internal val TabViewModel.isLoading: LiveData<Boolean> get() = getThirdTabSelected()
internal val TabViewModel.isEmpty: LiveData<Boolean> get() = getFourthTabSelected()
