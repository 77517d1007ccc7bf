/*
 * Renders one entry of the payment-method list by its type: a heading row, a method as a clickable
 * card, or an action as tappable text. Method cards merge their children into one accessibility
 * node described by the cell's contentDescription. Their trailing slot is chosen from edit mode,
 * then selection, then the cell's more-options action.
 */
package app.ui2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import app.passenger.theme.Dimens
import app.passenger.theme.PassengerAppTheme
import app.passenger.theme.ThemeHolder
import com.vip.taxi.R
import hr.HeaderContent
import nt.PaymentMethodActionModel
import nt.PaymentMethodItemModel
import nt.PaymentMethodListItem

/**
 * One row of the payment-method list: a section heading, a method (its label, expiry and owner, the
 * selected one marked; in edit mode a delete button that calls [onEdit]) or an action.
 * [beforeChangeCell] is the row's index in the list.
 */
@Composable
fun renderModel(
    modifier: Modifier,
    model: PaymentMethodListItem,
    editMode: Boolean,
    beforeChangeCell: Int,
    onEdit: () -> Unit,
) {
    // The primary colour tints the leading and more-options icons and the action text.
    val color = PassengerAppTheme.colors.primary
    // The when is a statement, so a list item of any other type draws nothing.
    when (model) {
        is HeaderContent -> Row(modifier.fillMaxWidth().padding(vertical = Dimens.verticalPadding)) {
            // The first heading text takes all the width left over, which pushes the optional
            // second text to the end.
            Text(model.text1, Modifier.weight(1f), style = ThemeHolder.titleStyle)
            model.text2?.let { Text(it, style = ThemeHolder.subtitleStyle) }
        }
        is PaymentMethodItemModel -> {
            val cell = model.cellModel
            val delete = stringResource(R.string.delete_label)
            clickableCard(
                modifier = modifier.semantics(mergeDescendants = true) { contentDescription = cell.contentDescription.orEmpty() },
                leading = cell.leadingAction?.let { leading -> { m -> iconLabel(m, leading, color) } },
                center = { m ->
                    Column(m) {
                        // A null label shows as an empty line; subtitle and description appear
                        // only when present, both in the subtitle style.
                        Text(cell.label.orEmpty())
                        cell.subtitle?.let { Text(it, style = ThemeHolder.subtitleStyle) }
                        cell.description?.let { Text(it, style = ThemeHolder.subtitleStyle) }
                    }
                },
                trailing = when {
                    // The order matters. In edit mode, a swipeable method shows the delete text
                    // even if it is selected. Otherwise, a selected method shows a check mark.
                    // Only an unselected method falls back to its more-options icon, or to no
                    // trailing content when that is null.
                    editMode && cell.onSwiped != null -> { m -> Text(delete, m.clickable(onClick = onEdit)) }
                    model.isSelected -> { m -> Text("✓", m) }
                    else -> cell.moreOptions?.let { more -> { m -> iconLabel(m, more, color) } }
                },
                onClick = cell.onClick,
            )
        }
        is PaymentMethodActionModel -> Text(
            model.text,
            modifier.fillMaxWidth().clickable { model.onClick?.invoke() }.padding(vertical = Dimens.verticalPadding),
            color = color,
        )
    }
}
