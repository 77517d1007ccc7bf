package app.ui.status

import i9.j_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Lambda

/** Tab click: scrolls the tab pager to the given page. */
internal class ScrollToPageAction(private val scope: CoroutineScope, private val pagerState: j_2, private val page: Int) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        // Each click starts a new coroutine, so the click handler returns without waiting for the
        // scroll.
        scope.launch(block = ScrollToPageContinuation(pagerState, page))
    }
}
