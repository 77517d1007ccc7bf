/*
 * Forwards each string to the callback along with the field state's tag, which is read on every
 * call.
 */
package app.ui2

import app.toolbar.InputFieldModel

internal class StringCallback(
    private val callback: (String, Any?) -> Unit,
    private val state: InputFieldModel,
) : (String) -> Unit {

    override fun invoke(it: String) {
        callback(it, state.tag)
    }
}
