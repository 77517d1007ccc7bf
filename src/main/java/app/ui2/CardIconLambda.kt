/*
 * Wraps a CellActionModel as a callable composable that draws its iconRes drawable as a decorative
 * icon, tinted with the theme colors' h().
 */
package app.ui2

import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.cell.CellActionModel
import app.passenger.theme.h

class CardIconLambda(private val action: CellActionModel) {
    @Composable
    operator fun invoke() = Icon(
        painter = painterResource(action.iconRes),
        contentDescription = null,
        tint = MaterialTheme.colors.h(),
    )
}
