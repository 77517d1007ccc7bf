/*
 * Packages the submit step as a reusable function object: invoking it hides the keyboard, when a
 * controller was given, and then runs the button model's action.
 */
package app.mandate

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.SoftwareKeyboardController
import app.toolbar.PrimaryButtonModel

@OptIn(ExperimentalComposeUiApi::class)
class ClearAndSubmitAction(
    private val dismissCallback: SoftwareKeyboardController?,
    private val submitModel: PrimaryButtonModel
):()->Unit {
    override fun invoke() {
        dismissCallback?.hide()
        val submitAction = submitModel.action
        submitAction.invoke()
    }
}
