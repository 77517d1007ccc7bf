/*
 * Places an item at the parent's top, with its start linked to the parent's start and its end
 * linked to the anchor's start. At wrapContent width, it is centred between those edges by the
 * default bias.
 */
package app.booking.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ConstrainToAnchor(val anchor: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top)
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(anchor.start)
        scope.width = Dimension.wrapContent
    }
}
