/*
 * Keyboard-action callback that hides the software keyboard and then runs the button model's click
 * handler.
 */
package app.mandate

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.platform.SoftwareKeyboardController
import app.toolbar.PrimaryButtonModel

class ClearClickLambda(
    val callback: SoftwareKeyboardController?,
    val action: PrimaryButtonModel
) : (KeyboardActionScope) -> Unit {
    override fun invoke(receiver: KeyboardActionScope) {
        // With a null controller the hide is skipped, but the click still runs.
        callback?.hide()
        action.onClick()
    }
}
