/*
 * Graphics-layer block that copies a State's current float into the layer's alpha whenever
 * invoked.
 */
package app.ui.graphics

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope

class AlphaLayerBlock(private val alpha: State<Float>) : (GraphicsLayerScope) -> Unit {
    override fun invoke(graphicsLayer: GraphicsLayerScope) {
        graphicsLayer.alpha = alpha.value
    }
}
