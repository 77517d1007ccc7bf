/*
 * One shared constraint block for the footer. It links start, end and bottom to the parent and
 * leaves the top free, so the element sits at the bottom.
 */
package app.mandate

import androidx.constraintlayout.compose.ConstrainScope

internal object ConstrainToParentLambda : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.end.linkTo(constrainAs.parent.end)
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
    }
}
