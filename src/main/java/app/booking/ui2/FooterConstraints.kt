/*
 * Pins a composable to the bottom of its ConstraintLayout parent, spanning its full width.
 */
package app.booking.ui2

import androidx.constraintlayout.compose.ConstrainScope

class FooterConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            bottom.linkTo(parent.bottom)
        }
    }
}
