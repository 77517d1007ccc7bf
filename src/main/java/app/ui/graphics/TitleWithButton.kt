package app.ui.graphics

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import app.model.ActionableTextModel
import app.net.resource.FareDisplay
import app.ui2.ActionableTextButton

/**
 * A title with its highlighted message, the loading animation beside it, and a text button under
 * them (the driver-not-found screen's reschedule).
 */
@Composable
fun EditableTitle(
    titleText: String,
    fare: FareDisplay,
    buttonModel: ActionableTextModel,
    loadingAnimation: @Composable () -> Unit,
) {
    Column {
        EditableTitle(titleText, fare, leading = loadingAnimation)
        ActionableTextButton(model = buttonModel)
    }
}
