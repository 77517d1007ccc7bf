package util

import androidx.compose.ui.platform.i1_2
import layout.AlignmentLineOffset
import measure.AlignmentLine
import app.auth.state.Modifier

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
        i1_2.a_5
    )
)
