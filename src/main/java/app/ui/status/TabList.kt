/*
 * Adds one tab per item to the tab row. Each tab is selected when its index equals pagerState.h(),
 * is titled by a TabTitleText, and is bound to a ScrollToPageAction that launches a scroll to its
 * index in scope.
 */
package app.ui.status

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import history.HistoryPageData
import i0.f0_2
import i0.m5_2
import i9.j_2
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Lambda
import tabs.TabItem

/**
 * Tabs of the tab row, one per tab item. Clicking a tab scrolls the pager to its page.
 */
internal class TabList(private val tabs: List<TabItem<HistoryPageData>>, private val pagerState: j_2, private val scope: CoroutineScope) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, index: Int) {
        // The body is skipped only when (index and 11) equals 2 and the composer is skipping;
        // index 3 gives 1 and always recomposes.
        if ((index and 11 xor 2) != 0 || !composer.skipping) {
            for ((j, value) in tabs.withIndex()) {
                composer.startReplaceableGroup(1734326623)
                val colorsLocal = f0_2.a_5
                val containerColor = composer.consume(colorsLocal).m()
                composer.endReplaceableGroup()
                // The content color is read by the same call on the same local as the container
                // color above.
                composer.startReplaceableGroup(1734326623)
                val contentColor = composer.consume(colorsLocal).m()
                composer.endReplaceableGroup()
                m5_2.a(
                    pagerState.h() == j, ScrollToPageAction(scope, pagerState, j), null, false,
                    composableLambda(composer, -819890405, true, TabTitleText(value)),
                    null, null, containerColor, contentColor, composer, 24576, 108
                )
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
