/*
 * Builds one shared Shapes value once, when the object is first accessed.
 */
package app.passenger.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Shapes
import androidx.compose.ui.unit.dp

object AppDimensions {

    val padding: Shapes

    init {
        val default = 4f
        // Shapes takes small, medium and large in order, so small and medium round by 4dp and
        // large stays square.
        padding = Shapes(
            RoundedCornerShape(default.dp),
            RoundedCornerShape(default.dp),
            RoundedCornerShape(0f.dp)
        )
    }
}
