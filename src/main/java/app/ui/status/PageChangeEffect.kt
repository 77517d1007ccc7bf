/*
 * Emits the pager's current page at start and on each change to a new value, and suspends until
 * the caller's coroutine is cancelled.
 */
package app.ui.status

import androidx.compose.runtime.snapshotFlow
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import kotlinx.coroutines.flow.collect

@OptIn(ExperimentalPagerApi::class)
suspend fun PageChangeEffect(
    pagerState: PagerState,
    onPageChanged: (Int) -> Unit,
) {
    snapshotFlow { pagerState.currentPage }
        .collect { index -> onPageChanged(index) }
}
