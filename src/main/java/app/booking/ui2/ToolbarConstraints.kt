/*
 * Stretches a composable across the full width, from the parent's top to the top of the given
 * reference. fillToConstraints makes its height that gap rather than the height of its content.
 */
package app.booking.ui2

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ToolbarConstraints(private val constraints: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            top.linkTo(parent.top)
            bottom.linkTo(constraints.top)
            height = Dimension.fillToConstraints
        }
    }
}
