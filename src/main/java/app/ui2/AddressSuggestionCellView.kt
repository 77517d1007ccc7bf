package app.ui2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import app.cell.CellModel
import app.passenger.theme.AppTypography
import app.passenger.theme.PassengerAppTheme

/**
 * A cell of texts (title over subtitle), as the route rows show an address: read-only, or running
 * the cell's action on a tap; a divider under it unless [showDivider] is false.
 */
@Composable
fun AddressSuggestionCell(
    modifier: Modifier = Modifier,
    data: CellModel,
    readOnly: Boolean = false,
    showDivider: Boolean = true,
    titleStyle: TextStyle = AppTypography.strong.body,
    subtitleStyle: TextStyle = AppTypography.regular.body,
) {
    Column(if (readOnly) modifier else modifier.clickable(onClick = data.onClick)) {
        textCell(model = data, titleStyle = titleStyle, subtitleStyle = subtitleStyle)
        if (showDivider) Divider(color = PassengerAppTheme.colors.divider)
    }
}
