/*
 * A shared singleton function that does nothing when invoked.
 */
package app.toolbar

object EmptyAction : () -> Unit {
    override fun invoke() = Unit
}
