/*
 * Draws the calendar icon for the stored prebooking model, passing the captured flags with bit 0
 * set instead of the invoked ones.
 */
package app.ui2

import androidx.compose.runtime.Composer
import app.map.marker.MapMarkerChipPrebookingModel

class ScreenStateLambda(
    val model: MapMarkerChipPrebookingModel,
    val changed: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changedFlags: Int) {
        renderCalendarIcon(model, composer, changed or 0b1)
    }
}
