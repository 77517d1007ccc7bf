/*
 * Stacks a sheet vertically: the title in the theme's title style, the body text, the content the
 * caller passes in, and then a row. That row pairs the icon slot with a text button whose label,
 * enabled state and click come from the ActionableTextModel.
 */
package app.ui.graphics

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import app.passenger.theme.Dimens
import app.passenger.theme.PassengerAppTheme
import app.model.ActionableTextModel
import app.ui2.ActionableTextButton

/**
 * A sheet asking for one action: its title and text, the [content] under them (a card), then the
 * action's button behind its icon ([buttonIcon]).
 */
@Composable
fun ActionSheetLayout(
    title: String,
    text: AnnotatedString,
    button: ActionableTextModel,
    content: @Composable () -> Unit,
    buttonIcon: @Composable () -> Unit,
) {
    // spacedBy puts the same gap between each pair of children and none above the first or below
    // the last.
    Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(Dimens.spacingS)) {
        Text(title, style = PassengerAppTheme.typography.title)
        Text(text)
        content()
        // Centring vertically keeps the icon level with the button text whatever their heights,
        // and the spacer fixes the gap between them.
        Row(verticalAlignment = Alignment.CenterVertically) {
            buttonIcon()
            Spacer(Modifier.width(Dimens.spacingS))
            ActionableTextButton(model = button)
        }
    }
}
