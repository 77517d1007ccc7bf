/*
 * Stacks two full-width buttons in a column, a colored button built from editButton above a
 * primary button built from addToCalendarButton.
 */
package app.mandate

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui2.ColoredButton
import app.ui2.PrimaryButton
import app.toolbar.PrimaryButtonModel
import app.passenger.theme.Dimens

@Composable
internal fun EmailRow(
    modifier: Modifier = Modifier,
    editButton: PrimaryButtonModel,
    addToCalendarButton: PrimaryButtonModel) {
    // The caller's modifier applies only to this column, and Dimens.buttonSpacing adds space only
    // between the two buttons, not around them.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(Dimens.buttonSpacing)
    ) {
        ColoredButton(
            modifier = Modifier.fillMaxWidth(),
            model = editButton
        )
        PrimaryButton(
            modifier = Modifier.fillMaxWidth(),
            model = addToCalendarButton
        )
    }
}
