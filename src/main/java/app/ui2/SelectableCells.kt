package app.ui2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.passenger.theme.Dimens
import app.selection.SelectableItem
import app.selection.TextModel

/** Whether the row is the chosen one of its list (the row itself takes the tap). */
@Composable
fun SelectionIndicator(modifier: Modifier = Modifier, item: SelectableItem<*>) =
    RadioButton(selected = item.isSelected, onClick = null, modifier = modifier)

/** A cell's text. */
@Composable
fun cellText(modifier: Modifier = Modifier, model: TextModel) = Text(model.text.orEmpty(), modifier)

/** A tappable row: the start content takes the width the end content leaves. */
@Composable
fun textCell(
    modifier: Modifier = Modifier,
    startContent: @Composable (Modifier) -> Unit,
    endContent: @Composable (Modifier) -> Unit,
    onClick: () -> Unit,
) = Row(modifier.clickable(onClick = onClick).padding(vertical = Dimens.verticalPadding),
    verticalAlignment = Alignment.CenterVertically) {
    startContent(Modifier.weight(1f))
    endContent(Modifier)
}
