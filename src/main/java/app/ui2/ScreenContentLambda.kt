/*
 * Renders a pin for the stored ETA model, using the captured flags with bit 0 set rather than the
 * invoked ones.
 */
package app.ui2

import androidx.compose.runtime.Composer
import app.map.marker.MapMarkerChipEtaModel

class ScreenContentLambda(
    val model: MapMarkerChipEtaModel,
    val changed: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changedFlags: Int) {
        renderPin(model, composer, changed or 0b1)
    }
}
