/*
 * Constrains a middle element between optional leading and chip anchors, spanning the parent's
 * full height, with its width filling whatever horizontal space the links leave.
 */
package app.ui2

import app.map.marker.AddressMapMarkerModel
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class LayoutConstraints(
    private val item: AddressMapMarkerModel,
    private val anchorStart: ConstrainedLayoutReference,
    private val anchorEnd: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) = with(constrainAs) {
        // When the leading content is hidden, its space is freed and the start falls back to the
        // parent edge.
        if (item.leading.isVisible()) {
            start.linkTo(anchorStart.end)
        } else {
            start.linkTo(parent.start)
        }

        if (item.chip != null) {
            end.linkTo(anchorEnd.start)
        } else {
            end.linkTo(parent.end)
        }

        top.linkTo(parent.top)
        bottom.linkTo(parent.bottom)

        // Without this the element would wrap its content instead of stretching between the chosen
        // links.
        width = Dimension.fillToConstraints
    }
}
