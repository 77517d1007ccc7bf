/*
 * Callback that does nothing; it is the onClick of the clickable sample card.
 */
package app.ui2

object NoOpAction2 : () -> Unit {
    override fun invoke() {}
}
