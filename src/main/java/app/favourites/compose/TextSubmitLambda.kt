/*
 * Forwards submitted text to the input model's value-change callback, passing the model's own tag.
 */
package app.favourites.compose

import app.toolbar.InputFieldModel

class TextSubmitLambda(
    private val inputModel: InputFieldModel,
) : (String) -> Unit {
    override fun invoke(
        it: String,
    ) {
        inputModel.onValueChange(it, inputModel.tag)
    }
}
