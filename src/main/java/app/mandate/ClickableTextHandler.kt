/*
 * Wraps a ClickableTextModel as an (Int) -> Unit callback that ignores the offset and calls
 * onClick.
 */
package app.mandate

import app.toolbar.ClickableTextModel

class ClickableTextHandler(
    private val clickableTextModel: ClickableTextModel,
) : (Int) -> Unit {
    override fun invoke(p1: Int) {
        clickableTextModel.onClick()
    }
}
