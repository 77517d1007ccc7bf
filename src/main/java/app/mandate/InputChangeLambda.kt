/*
 * Text-change callback forwarding each new value with the model's tag.
 */
package app.mandate

import app.toolbar.InputFieldModel

class InputChangeLambda(
    val state: InputFieldModel
) : (String) -> Unit {
    override fun invoke(value: String) {
        state.onValueChange(value, state.tag)
    }
}
