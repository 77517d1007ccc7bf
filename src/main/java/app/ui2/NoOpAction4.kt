/*
 * Callback that does nothing; it is the onClick of the renderModel sample card.
 */
package app.ui2

object NoOpAction4 : () -> Unit {
    override fun invoke() {}
}
