/*
 * A suspend block that animates a scroll state to the vertical offset of a layout, measured
 * relative to that layout's parent.
 */
package app.booking.ui2

import androidx.compose.foundation.ScrollState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInParent
import kotlinx.coroutines.CoroutineScope
import kotlin.math.roundToInt

internal class ScrollToCoordinatesCoroutine(
    val scrollState: ScrollState,
    val layoutCoordinates: LayoutCoordinates
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // animateScrollTo takes whole pixels, so the offset is rounded. For example, 120.6 becomes
        // 121.
        scrollState.animateScrollTo(layoutCoordinates.positionInParent().y.roundToInt())
    }
}
