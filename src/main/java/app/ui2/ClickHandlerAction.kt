/*
 * Adapts a list item model to a no-argument callback that calls its onClick.
 */
package app.ui2

import app.toolbar.ListItemActionModel

class ClickHandlerAction(
        private val model: ListItemActionModel
) : () -> Unit {
    override fun invoke() {
        this.model.onClick()
    }
}
