package app.mandate

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

// Places the element between the bottom of the logo and the bottom of the parent
class SubtitleConstraints(val logoRef: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        // The top follows the logo's bottom, so the element centres in the space below the logo.
        constrainAs.top.linkTo(logoRef.bottom)
        constrainAs.end.linkTo(constrainAs.parent.end)
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
    }
}
