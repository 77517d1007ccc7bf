/*
 * Builds a tooltip outline: a rounded rectangle joined to a small diamond tail centred
 * horizontally on the top or bottom edge. TooltipShape plugs into CornerBasedShape, which resolves
 * the corner sizes to pixels and then calls createOutline. The isRtl flag chooses the top edge
 * when true and the bottom edge otherwise. copy carries the tail size and edge flag over so that
 * derived shapes keep the tail.
 */
package app.shape

import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.toRect
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathOperation
import androidx.compose.ui.unit.LayoutDirection

class TooltipShape(
    topStart: CornerSize,
    topEnd: CornerSize,
    bottomEnd: CornerSize,
    bottomStart: CornerSize,
    private val tailSize: Float,
    private val isRtl: Boolean
) : CornerBasedShape(
    topStart,
    topEnd,
    bottomEnd,
    bottomStart
) {
    override fun createOutline(
        size: Size,
        topStart: Float,
        topEnd: Float,
        bottomEnd: Float,
        bottomStart: Float,
        layoutDirection: LayoutDirection
    ): Outline {
        // Diamond-shaped tail, centred horizontally on the top or bottom edge
        val positionPath = Path().apply {
            // The four points form a square turned 45 degrees, tailSize wide and tall, whose
            // centre is at (tailSize/2, tailSize/2).
            moveTo(tailSize / 2, 0F)
            lineTo(tailSize, tailSize / 2)
            lineTo(tailSize / 2, tailSize)
            lineTo(0F, tailSize / 2)
        }

        // For a 200×100 box with tailSize 20, the offset is (90, 90) on the bottom edge. The
        // diamond then spans 90–110 on both axes, so half of it sticks out below the box. On the
        // top edge the offset is (90, -10).
        positionPath.translate(
            Offset(
                x = size.width / 2 - tailSize / 2,
                y = if (isRtl) {
                    0 - tailSize / 2
                } else {
                    size.height - tailSize / 2
                }
            )
        )

        val roundRect = Path().apply {
            // Start corners map to left and end corners to right here.
            addRoundRect(
                roundRect = RoundRect(
                    rect = size.toRect(),
                    topLeft = CornerRadius(topStart),
                    topRight = CornerRadius(topEnd),
                    bottomRight = CornerRadius(bottomEnd),
                    bottomLeft = CornerRadius(bottomStart)
                )
            )
        }

        val path = Path().apply {
            // The union merges the tail and the box into one filled path, so the part of the tail
            // inside the box adds no seam.
            op(
                path1 = positionPath,
                path2 = roundRect,
                operation = PathOperation.Union
            )
        }

        return Outline.Generic(path)
    }

    override fun copy(
        topStart: CornerSize,
        topEnd: CornerSize,
        bottomEnd: CornerSize,
        bottomStart: CornerSize
    ): CornerBasedShape {
        // Only the corners change, while tailSize and isRtl are kept.
        return TooltipShape(
            topStart = topStart,
            topEnd = topEnd,
            bottomEnd = bottomEnd,
            bottomStart = bottomStart,
            tailSize = tailSize,
            isRtl = isRtl
        )
    }
}
