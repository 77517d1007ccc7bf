/*
 * Focus-order callback that ignores its argument and requests focus on the captured requester each
 * time it runs.
 */
package app.mandate

import androidx.compose.ui.focus.FocusOrder
import androidx.compose.ui.focus.FocusRequester

class FocusOrderLambda(
    val focusRequester: FocusRequester
) : (FocusOrder) -> Unit {
    override fun invoke(focusOrder: FocusOrder) {
        focusRequester.requestFocus()
    }
}
