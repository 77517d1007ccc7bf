/*
 * Chooses the cancel button's icon content: when built with isCancelling true, invoking it draws a
 * LoadingIndicator; otherwise it draws a check icon in the theme's surface color, sized by
 * Dimens.iconSize.
 */
package app.booking.cancel

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.passenger.theme.Dimens
import com.vip.taxi.R
import app.cell.CellActionModel
import app.ui2.iconLabel as ActionIcon
import app.ui2.LoadingIndicator

class CancelStateContent(private val isCancelling: Boolean) {
    @Composable
    operator fun invoke(modifier: Modifier) {
        if (this.isCancelling) {
            LoadingIndicator(modifier)
        } else {
            ActionIcon(modifier, CellActionModel(R.drawable.ic_check, Dimens.iconSize), MaterialTheme.colors.surface)
        }
    }
}
