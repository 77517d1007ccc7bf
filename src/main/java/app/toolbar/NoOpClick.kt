/*
 * A click handler that does nothing, usable as a default.
 */
package app.toolbar

object NoOpClick: () -> Unit {
    override fun invoke() { }
}
