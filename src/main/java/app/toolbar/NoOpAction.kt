/*
 * A do-nothing action, used as the default onClick of ClickableTextModel.
 */
package app.toolbar

object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
