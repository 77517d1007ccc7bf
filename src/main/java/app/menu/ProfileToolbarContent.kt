/*
 * Builds the row from clickableCard's slots. The leading slot draws the model's navigation icon in
 * the primary text colour with end padding. The center slot stacks the title over the text. The
 * card passes taps to onClick. Both slots extend the modifiers that clickableCard hands them.
 */
package app.menu

import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import app.passenger.theme.Dimens
import app.passenger.theme.PassengerAppTheme
import app.toolbar.ToolbarModel
import app.ui2.clickableCard
import app.ui2.iconLabel
import androidx.compose.foundation.layout.padding

/**
 * The side menu's profile row: the toolbar's icon, the user's name (title) and the "profile" text
 * below it; tapping the row calls onClick.
 */
@Composable
fun ProfileToolbarContent(model: ToolbarModel, onClick: () -> Unit) {
    // The padding goes on the start and end only, so the row keeps no extra vertical space.
    clickableCard(
        modifier = Modifier.padding(start = Dimens.horizontalPadding, end = Dimens.horizontalPadding),
        leading = { iconModifier ->
            iconLabel(
                modifier = iconModifier.padding(end = Dimens.iconEndPadding),
                model = model.navigationIconModel,
                color = PassengerAppTheme.colors.textPrimary,
            )
        },
        center = { textModifier ->
            Column(modifier = textModifier) {
                // A null title or text skips its line. With neither set, the column is empty, and
                // each line that is shown is cut to one line with an ellipsis.
                model.title?.let {
                    Text(
                        text = it,
                        color = PassengerAppTheme.colors.textPrimary,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = PassengerAppTheme.typography.body.label,
                    )
                }
                // The secondary colour and caption style set this line apart from the title above
                // it.
                model.text?.let {
                    Text(
                        text = it,
                        color = PassengerAppTheme.colors.textSecondary,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = PassengerAppTheme.typography.caption.regular,
                    )
                }
            }
        },
        onClick = onClick,
    )
}
