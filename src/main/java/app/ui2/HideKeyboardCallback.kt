/*
 * Drag handler for detectDragGestures. It ignores the pointer change and offset and hides the
 * software keyboard on each drag event, and does nothing when the controller is null.
 */
package app.ui2

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.platform.SoftwareKeyboardController

@OptIn(ExperimentalComposeUiApi::class)
internal class HideKeyboardCallback(
    private val keyboardController: SoftwareKeyboardController?
) : Function2<PointerInputChange, Offset, Unit>
{
    override fun invoke(p1: PointerInputChange, p2: Offset) {
        keyboardController?.hide()
    }
}
