/*
 * Passes every edited value, tagged by the model, to its change handler.
 */
package app.mandate

import app.toolbar.InputFieldModel

class TextChangeLambda(
    val state: InputFieldModel
) : (String) -> Unit {
    override fun invoke(value: String) {
        state.onValueChange(value, state.tag)
    }
}
