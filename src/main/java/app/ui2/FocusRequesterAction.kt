/*
 * Ignores the FocusOrder it receives and requests focus on the stored requester. A null requester
 * makes it a no-op.
 */
package app.ui2

import androidx.compose.ui.focus.FocusOrder
import androidx.compose.ui.focus.FocusRequester

internal class FocusRequesterAction(
    private val focusRequester: FocusRequester?
) : Function1<FocusOrder, Unit> {
    override fun invoke(p1: FocusOrder) {
        focusRequester?.requestFocus()
    }
}
