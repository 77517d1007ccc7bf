/*
 * Binds a fixed string to a one-argument callback, so it can be called with no arguments.
 */
package app.ui2

class InvokeWithValue (
        private val callback: (String) -> Unit,
        private val value: String
) : () -> Unit {

    override fun invoke() {
        callback(value)
    }

}
