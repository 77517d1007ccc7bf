/*
 * Forwards only focus gains to the model as onFocusChange(true, tag); losing focus is ignored.
 */
package app.ui2

import androidx.compose.ui.focus.FocusState
import app.toolbar.InputFieldModel

class SelectionHandler(val holder: InputFieldModel) : Function1<FocusState, Unit> {
	override fun invoke(focusState: FocusState) {
		if (focusState.isFocused) {
			holder.onFocusChange(true, holder.tag)
		}
	}
}
