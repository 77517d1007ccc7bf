/*
 * Reacts to a change in layout coordinates by launching a coroutine in the held scope that
 * animates the held scroll state to that position.
 */
package app.booking.ui2

import androidx.compose.foundation.ScrollState
import androidx.compose.ui.layout.LayoutCoordinates
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class CoordinatesChangedLambda(
    val updatedValue: CoroutineScope,
    val updatedValue2: ScrollState
) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        // Each call starts a new coroutine and drops the returned Job, so earlier scroll
        // animations are not cancelled here.
        updatedValue.launch(block = ScrollToCoordinatesCoroutine(updatedValue2, coordinates))
    }
}
