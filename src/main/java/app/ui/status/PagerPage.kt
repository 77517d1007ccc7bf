/*
 * Composes one pager page by passing that tab's content and a remembered wrapper of onClick to
 * HistoryTabPage.
 */
package app.ui.status

import androidx.compose.runtime.Composer
import history.HistoryPageData
import i9.h_2
import kotlin.jvm.internal.Lambda
import tabs.TabItem

/** Page content of the tab pager for the tab at the given page index. */
internal class PagerPage(private val tabs: List<TabItem<HistoryPageData>>, private val onClick: Function0<Unit>, changed: Int) : Lambda<Unit>(4), Function4<h_2, Int, Composer, Int, Unit> {
    override fun invoke(pagerScope: h_2, pageIndex: Int, composer: Composer, changed: Int) {
        var dirty = changed
        // The bits masked by 112 hold the pageIndex state; when all of them are clear the composer
        // is asked, and 32 (changed) or 16 (same) is added.
        if ((changed and 112) == 0) {
            dirty = changed or (if (composer.changed(pageIndex)) 32 else 16)
        }
        // Skips only if dirty and 721 equals 144 while the composer is skipping; changed 128 with
        // the same index gives dirty 144 and skips, while changed 0 gives 16 and composes.
        if ((dirty and 721 xor 144) != 0 || !composer.skipping) {
            val content = tabs[pageIndex].content
            val onClick = this.onClick
            composer.startReplaceableGroup(-3686930)
            val callbackChanged = composer.changed(onClick)
            var callback = composer.rememberedValue()
            if (callbackChanged || callback === Composer.Empty) {
                callback = InvokeCallback(onClick)
                composer.updateRememberedValue(callback)
            }
            composer.endReplaceableGroup()
            @Suppress("UNCHECKED_CAST")
            HistoryTabPage(content, callback as Function0<Unit>, composer, 8)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
