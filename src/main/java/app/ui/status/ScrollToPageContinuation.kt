package app.ui.status

import i9.j_2
import kotlinx.coroutines.CoroutineScope

/** Scrolls the pager to the given page. */
internal class ScrollToPageContinuation(private val pagerState: j_2, private val page: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Runs in the coroutine ScrollToPageAction launches, so suspending here never blocks the
        // click.
        pagerState.d(page, 0f)
    }
}
