/*
 * A shared no-argument callback that does nothing when invoked.
 */
package app.favourites.compose

object NoOpAction : () -> Unit {
    override fun invoke() {
    }
}
