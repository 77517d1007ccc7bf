/*
 * Turns a cell action's optional dismiss handler into a plain callback, and does nothing when the
 * handler is null.
 */
package app.ui2

import app.cell.CellActionModel

class DismissCallback(private val dismissState: CellActionModel) : () -> Unit {
    override fun invoke() {
        dismissState.onDismiss?.invoke()
    }
}
