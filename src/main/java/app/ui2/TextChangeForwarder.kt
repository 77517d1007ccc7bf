/*
 * Adapts a two-argument handler into a text callback, adding the model's tag as read on each call.
 */
package app.ui2

import app.toolbar.InputFieldModel

class TextChangeForwarder(private val onChange: (String, tag: Any?) -> Unit, private val model: InputFieldModel) : (String) -> Unit {
    override fun invoke(text: String) { onChange(text, model.tag) }
}
