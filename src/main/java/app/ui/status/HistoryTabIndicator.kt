package app.ui.status

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.passenger.theme.ColorScheme
import app.passenger.theme.LocalPassengerAppColors
import i0.q5_2
import i9.j_2
import i9.m_2
import kotlin.jvm.internal.Lambda

/**
 * Tab indicator drawn at the bottom of the tab row. Its offset follows the pager and it is drawn in
 * the theme's background color.
 */
internal class HistoryTabIndicator(private val pagerState: j_2) : Lambda<Unit>(3), Function3<List<*>, Composer, Int, Unit> {
    override fun invoke(tabPositions: List<*>, composer: Composer, index: Int) {
        val tabRowDefaults = q5_2.a
        // The modifier is built from the pager state and the tab positions, so the indicator moves
        // with the pager.
        val modifier = x0.e_2.b(Modifier, null, m_2(pagerState, tabPositions), 1)
        composer.startReplaceableGroup(-286961339)
        // The colors are read at composition time, so the indicator follows the current theme.
        val colors: ColorScheme = composer.consume(LocalPassengerAppColors)
        composer.endReplaceableGroup()
        tabRowDefaults.b(modifier, 0f, colors.background(), composer, 4096, 2)
    }
}
