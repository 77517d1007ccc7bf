package app.mandate

import androidx.constraintlayout.compose.ConstrainScope

// Pins the logo block to all four sides of the parent
object LogoConstraints : (ConstrainScope) -> Unit {
    /**
     * Linking both opposite pairs centres the logo block in the parent on both axes.
     */
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.end.linkTo(constrainAs.parent.end)
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
    }
}
