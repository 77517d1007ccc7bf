package util

import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.AlignmentLine
import androidx.compose.ui.platform.NoInspectorInfo
import layout.AlignmentLineOffset

/**
 * Chains an offset for the given [alignmentLine] onto this modifier. [before] and [after] default to NaN,
 * meaning unspecified.
 */
fun Modifier.alignmentOffset(
    alignmentLine: AlignmentLine,
    before: Float = Float.NaN,
    after: Float = Float.NaN
): Modifier = then(
    AlignmentLineOffset(
        alignmentLine,
        before,
        after,
        NoInspectorInfo
    )
)
