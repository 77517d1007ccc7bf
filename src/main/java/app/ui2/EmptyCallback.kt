/*
 * Callback that does nothing; the companion holds one shared instance for reuse.
 */
package app.ui2

class EmptyCallback : () -> Unit {
    override fun invoke() {}
    companion object {
        val instance = EmptyCallback()
    }
}
