/*
 * Composable lambdas for a booking screen: loadingContent boxes a frown icon, and a button row
 * shown through DriverNotFoundContent is wrapped in a Surface.
 */
package app.booking.ui

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.model.ButtonModel
import app.cell.CellActionModel
import app.passenger.theme.Dimens
import app.ui.graphics.ContentBox
import app.ui2.iconLabel
import com.vip.taxi.R

internal object BookingComposables {
    val iconContent: @Composable (Modifier) -> Unit = { modifier ->
        iconLabel(
            modifier,
            CellActionModel(R.drawable.ic_frown, Dimens.iconSize),
            MaterialTheme.colors.f()
        )
    }
    val loadingContent : @Composable () -> Unit = {
        ContentBox(iconContent)
    }
    /**
     * The click does nothing because onClick is EmptyAction, and cancelButtonContent renders this
     * same Reschedule button inside a Surface.
     */
    val rescheduleButtonContent : @Composable () -> Unit = {
        DriverNotFoundContent(
            ButtonModel(
                label = "Reschedule",
                true,
                onClick = EmptyAction
            )
        )
    }
    val cancelButtonContent : @Composable () -> Unit = {
        Surface(content = rescheduleButtonContent)
    }
}
