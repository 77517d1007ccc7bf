/*
 * Draws the action model's icon resource, tinted with the theme background color, with no content
 * description, so accessibility services treat it as decorative.
 */
package app.ui2

import app.passenger.theme.PassengerAppTheme
import app.cell.CellActionModel
import androidx.compose.material.Icon
import androidx.compose.ui.res.painterResource
import androidx.compose.runtime.Composable

internal class IconContent(private val icon: CellActionModel) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        Icon(
            painter = painterResource(icon.iconRes),
            contentDescription = null,
            tint = PassengerAppTheme.colors.background,
        )
    }
}
