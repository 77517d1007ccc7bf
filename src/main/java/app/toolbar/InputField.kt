/*
 * Draws an InputFieldModel as an outlined text field with an optional error line under it. Each
 * edit goes back through onValueChange together with the model's tag. For a picker field, one
 * interaction source is shared by the field and an effect, and the effect turns a finished press
 * into a call of onClick.
 */
package app.toolbar

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * A form's text field over its model: its title as label, its hint while empty, its error under
 * it. A field with onClick (a picker) is read-only and opens it on tap.
 */
@Composable
fun InputField(model: InputFieldModel, modifier: Modifier = Modifier) {
    val onClick = model.onClick
    // remember keeps one interaction source across recompositions, so the effect and the text
    // field watch the same press stream.
    val interactionSource = remember { MutableInteractionSource() }
    // The effect restarts when onClick changes and cancels the old collector. Only a press Release
    // counts, so a press that is still held down does not open the picker.
    LaunchedEffect(interactionSource, onClick) {
        if (onClick != null) interactionSource.interactions.collect { if (it is PressInteraction.Release) onClick() }
    }
    Column(modifier = modifier.fillMaxWidth().padding(vertical = 4.dp)) {
        OutlinedTextField(
            value = model.value.orEmpty(),
            onValueChange = { model.onValueChange(it, model.tag) },
            label = model.title?.let { { Text(it) } },
            placeholder = model.hint?.let { { Text(it) } },
            readOnly = onClick != null,
            interactionSource = interactionSource,
            enabled = model.isEnabled,
            isError = model.errorText != null,
            singleLine = model.singleLine,
            visualTransformation = model.visualTransformation,
            modifier = Modifier.fillMaxWidth().let { if (onClick != null) it.clickable { onClick() } else it },
        )
        // With no error text nothing is added, and the column holds only the field.
        model.errorText?.let { Text(it) }
    }
}
