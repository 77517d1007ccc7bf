/*
 * Shared no-op callback; the titled card sample's left action uses it.
 */
package app.ui2

object EmptyAction2 : () -> Unit {
    override fun invoke() {}
}
