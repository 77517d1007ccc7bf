/*
 * Singleton callback that does nothing; instance refers back to this same object.
 */
package app.ui2

object NoOpAction : () -> Unit {
    override fun invoke() {}

    val instance = NoOpAction
}
