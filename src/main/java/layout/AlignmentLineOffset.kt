/*
 * Pads content along one axis so that a chosen alignment line sits a set distance from the box's
 * start and end. The element copies the line and both offsets into a Node. The Node measures the
 * child without the axis minimum, derives the padding on each side of the line and places the
 * child.
 */
package layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.AlignmentLine
import androidx.compose.ui.layout.HorizontalAlignmentLine
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.node.LayoutModifierNode
import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.platform.InspectorInfo
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import kotlin.math.max

/**
 * Pads the content so that [alignmentLine] lies [before] dp from the content's start (its top for
 * a horizontal line) and [after] dp from its end. NaN leaves a side unspecified.
 */
class AlignmentLineOffset(
    val alignmentLine: AlignmentLine,
    val before: Float,
    val after: Float,
    val inspectorInfo: InspectorInfo.() -> Unit,
) : ModifierNodeElement<AlignmentLineOffset.Node>() {

    override fun create(): Node = Node(alignmentLine, before, after)

    /**
     * The existing node is kept and its fields are overwritten, so the next measure pass reads the
     * new values.
     */
    override fun update(node: Node) {
        node.alignmentLine = alignmentLine
        node.before = before
        node.after = after
    }

    override fun InspectorInfo.inspectableProperties() {
        inspectorInfo()
    }

    // equals on the boxed floats, so two unspecified (NaN) sides are equal.
    override fun equals(other: Any?): Boolean =
        other is AlignmentLineOffset && alignmentLine == other.alignmentLine &&
            before.equals(other.before) && after.equals(other.after)

    override fun hashCode(): Int = (alignmentLine.hashCode() * 31 + before.hashCode()) * 31 + after.hashCode()

    class Node(var alignmentLine: AlignmentLine, var before: Float, var after: Float) :
        Modifier.Node(), LayoutModifierNode {

        override fun MeasureScope.measure(measurable: Measurable, constraints: Constraints): MeasureResult {
            val horizontal = alignmentLine is HorizontalAlignmentLine
            // The content may shrink across the line: padding takes up the rest.
            val placeable = measurable.measure(
                if (horizontal) constraints.copy(minHeight = 0) else constraints.copy(minWidth = 0)
            )
            // A child without this line reports Unspecified, which is then treated as lying at 0,
            // the start edge.
            val linePosition = placeable[alignmentLine].let { if (it != AlignmentLine.Unspecified) it else 0 }
            val axis = if (horizontal) placeable.height else placeable.width
            val axisMax = if (horizontal) constraints.maxHeight else constraints.maxWidth
            // Example on a vertical line at density 1: before = 16dp, the line at x = 10 in a 40
            // px wide child and maxWidth 100 give 16 - 10 = 6, clamped to 0..60, so 6 px.
            val paddingBefore =
                ((if (before.isNaN()) 0 else before.dp.roundToPx()) - linePosition).coerceIn(0, axisMax - axis)
            // With the same child and after = 50, this gives 50 - 40 + 10 = 20 px. The clamp keeps
            // the total within the maximum and turns a line lying too near the end into 0.
            val paddingAfter =
                ((if (after.isNaN()) 0 else after.dp.roundToPx()) - axis + linePosition)
                    .coerceIn(0, axisMax - axis - paddingBefore)
            val width =
                if (horizontal) placeable.width
                else max(paddingBefore + placeable.width + paddingAfter, constraints.minWidth)
            val height =
                if (horizontal) max(paddingBefore + placeable.height + paddingAfter, constraints.minHeight)
                else placeable.height
            return layout(width, height) {
                // A set before side places the child after its start padding. With before unset,
                // the child is pushed to the end, leaving only paddingAfter behind it.
                val x = when {
                    horizontal -> 0
                    !before.isNaN() -> paddingBefore
                    else -> width - paddingAfter - placeable.width
                }
                val y = when {
                    !horizontal -> 0
                    !before.isNaN() -> paddingBefore
                    else -> height - paddingAfter - placeable.height
                }
                placeable.placeRelative(x, y)
            }
        }
    }
}
