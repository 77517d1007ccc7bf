/*
 * Keyboard-action callback that calls the given click function only while the button model reports
 * itself enabled.
 */
package app.mandate

import androidx.compose.foundation.text.KeyboardActionScope
import app.toolbar.PrimaryButtonModel

class EnabledActionLambda(
    val options: PrimaryButtonModel,
    val onClick: () -> Unit
) : (KeyboardActionScope) -> Unit {
    override fun invoke(receiver: KeyboardActionScope) {
        // Read on each call, so later enabled changes take effect.
        if (options.isEnabled)
            onClick()
    }
}
