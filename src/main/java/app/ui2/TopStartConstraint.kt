/*
 * Singleton constraint block that links only the start edge to the parent's start and leaves every
 * other edge unconstrained.
 */
package app.ui2

import androidx.constraintlayout.compose.ConstrainScope

internal object TopStartConstraint : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) = with(constrainAs) {
        start.linkTo(parent.start)
    }
}
