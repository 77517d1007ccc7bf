/*
 * Singleton zero-argument callback whose invocation does nothing at all.
 */
package app.ui2

object NoOpAction3 : () -> Unit {
    override fun invoke() {}
}
