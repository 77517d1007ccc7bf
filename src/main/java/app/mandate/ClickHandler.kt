/*
 * No-argument click callback that hides the keyboard when a controller exists, then runs the
 * button model's click.
 */
package app.mandate

import androidx.compose.ui.platform.SoftwareKeyboardController
import app.toolbar.PrimaryButtonModel

class ClickHandler(
    val callback: SoftwareKeyboardController?,
    val action: PrimaryButtonModel
) : () -> Unit {
    override fun invoke() {
        callback?.hide()
        action.onClick()
    }
}
