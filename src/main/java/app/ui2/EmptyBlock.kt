/*
 * Shared no-op block; the titled card sample's center action uses it.
 */
package app.ui2

object EmptyBlock : () -> Unit {
    override fun invoke() {}
}
