/*
 * Builds a Compose outline for a map marker bubble by shrinking the rounded body by the pointer's
 * height at one end, then adding a triangle in the freed strip. Both pieces go into one Path, so
 * the shape is filled and clipped as a single figure.
 */
package shape

import androidx.compose.foundation.shape.CornerSize
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

/**
 * A map marker's bubble: a rounded body with a pointer, pointerSize px high, in the middle of its
 * bottom edge (of its top edge when pointerOnTop), towards the marker's dot.
 */
class MarkerChipShape(
    private val topStart: CornerSize,
    private val topEnd: CornerSize,
    private val bottomEnd: CornerSize,
    private val bottomStart: CornerSize,
    private val pointerSize: Float,
    private val pointerOnTop: Boolean
) : Shape {
    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline {
        // With a size of 100×40 and pointerSize 8, the body spans y 0..32 when the pointer is
        // below, or y 8..40 when it is on top.
        val body = Rect(0f, if (pointerOnTop) pointerSize else 0f, size.width, size.height - if (pointerOnTop) 0f else pointerSize)
        val rtl = layoutDirection == LayoutDirection.Rtl
        // Corner sizes are resolved against the body's size, not the whole shape, so percentage
        // corners ignore the pointer strip.
        fun radius(corner: CornerSize) = CornerRadius(corner.toPx(body.size, density))
        val path = Path()
        // In right-to-left layouts, start and end swap sides, so topStart lands on the top-right
        // corner.
        path.addRoundRect(
            RoundRect(
                body,
                topLeft = radius(if (rtl) topEnd else topStart),
                topRight = radius(if (rtl) topStart else topEnd),
                bottomRight = radius(if (rtl) bottomStart else bottomEnd),
                bottomLeft = radius(if (rtl) bottomEnd else bottomStart)
            )
        )
        val edge = if (pointerOnTop) body.top else body.bottom
        // The triangle's base is twice pointerSize wide and centred on the body's edge. For a
        // width of 100 and pointerSize 8, it runs from x 42 to x 58, with its tip at x 50 on the
        // shape's outer edge.
        path.moveTo(size.width / 2 - pointerSize, edge)
        path.lineTo(size.width / 2, if (pointerOnTop) 0f else size.height)
        path.lineTo(size.width / 2 + pointerSize, edge)
        path.close()
        return Outline.Generic(path)
    }
}
