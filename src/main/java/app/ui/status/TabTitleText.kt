/*
 * Draws one tab's title through l6_2.c in the theme's label style and the background color of
 * LocalPassengerAppColors.
 */
package app.ui.status

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.passenger.theme.LocalPassengerAppColors
import app.passenger.theme.PassengerTheme
import history.HistoryPageData
import i0.l6_2
import kotlin.jvm.internal.Lambda
import tabs.TabItem
import z.d1_2

/** Title text of a single tab in the tab row. */
internal class TabTitleText(private val tab: TabItem<HistoryPageData>) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, index: Int) {
        // Same skip rule as in TabList: the text is redrawn unless (index and 11) equals 2 and the
        // composer is skipping.
        if ((index and 11 xor 2) != 0 || !composer.skipping) {
            val title = tab.title
            composer.startReplaceableGroup(-1732437325)
            composer.endReplaceableGroup()
            val style = PassengerTheme.typography.label
            composer.startReplaceableGroup(-286961339)
            // Reading colors through composer.consume makes this text recompose when a new
            // LocalPassengerAppColors value is provided.
            val colors = composer.consume(LocalPassengerAppColors)
            composer.endReplaceableGroup()
            l6_2.c(
                title, d1_2.u(Modifier, null, false, 3), colors.background(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, style, composer,
                48, 0, 32760)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
