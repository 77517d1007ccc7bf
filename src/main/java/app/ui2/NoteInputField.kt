package app.ui2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import app.toolbar.InputFieldModel

/** The note to the driver: a text field over the model, at most its maxCount characters. */
@Composable
fun NoteInputField(model: InputFieldModel, modifier: Modifier = Modifier, focusRequester: FocusRequester = remember { FocusRequester() }) {
    val max = model.maxCount
    FormInputTextField(
        modifier = modifier,
        enabled = true,
        model = if (max == null) model else model.copy(onValueChange = { text, tag -> model.onValueChange(text.take(max), tag) }),
        focusRequester = focusRequester,
    )
}
