package app.ui.graphics

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.Dp
import app.model.ActionableTextModel
import app.net.resource.FareDisplay
import app.passenger.theme.Dimens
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

/**
 * A title with its message, the content (an icon in its circle) beside them, and a text button under
 * them, [margin] below the message (the payment authorization screen's).
 */
@Composable
fun TitleWithSubtitle(
    titleText: String,
    subtitleText: AnnotatedString,
    buttonModel: ActionableTextModel,
    margin: Dp = Dimens.topPadding,
    content: @Composable () -> Unit,
) {
    Column {
        TitleWithSubtitle(titleText, subtitleText, topPadding = margin, leading = content)
        ActionableTextButton(model = buttonModel)
    }
}
