/*
 * Lays out the address list across the full parent width, from the parent top down to the top of
 * the given anchor. It fills that space in both dimensions.
 */
package app.mandate

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class AddressListConstraints(private val anchor: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.end.linkTo(constrainAs.parent.end)
        constrainAs.top.linkTo(constrainAs.parent.top)
        // The bottom is linked to the anchor and not to the parent, so the list ends above the
        // footer instead of running under it.
        constrainAs.bottom.linkTo(anchor.top)

        constrainAs.width = Dimension.fillToConstraints
        constrainAs.height = Dimension.fillToConstraints
    }
}
