/*
 * Pins an item to its parent's top-end corner; a single shared instance serves every caller.
 */
package app.booking.ui

import androidx.constraintlayout.compose.ConstrainScope

object ConstrainToParent : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top)
        scope.end.linkTo(scope.parent.end)
    }
}
