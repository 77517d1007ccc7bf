/*
 * Clear-button handler: it first requests focus for the field, then calls the model's onClear,
 * which must not be null.
 */
package app.ui2

import androidx.compose.ui.focus.FocusRequester
import app.toolbar.SearchItemCellModel

class DismissAndActionCallback(private val focusRequester: FocusRequester, private val model: SearchItemCellModel) : () -> Unit {
    override fun invoke() { focusRequester.requestFocus(); model.onClear!!.invoke() }
}
