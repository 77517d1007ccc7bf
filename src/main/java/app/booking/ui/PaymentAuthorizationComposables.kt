/*
 * screenContent and previewContent both render PaymentAuthorizationScreen, which in turn uses
 * rescheduleContent as its graphic.
 */
package app.booking.ui

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.cell.CellActionModel
import app.passenger.theme.Dimens
import app.ui.graphics.ContentBox
import app.ui2.iconLabel
import com.vip.taxi.R

internal object PaymentAuthorizationComposables {
    val screenContent : @Composable () -> Unit = {
        PaymentAuthorizationScreen()
    }
    val iconContent: @Composable (Modifier) -> Unit = { modifier ->
        iconLabel(
            modifier,
            CellActionModel(
                R.drawable.ic_check,
                Dimens.iconSize
            ),
            MaterialTheme.colors.f()
        )
    }
    /**
     * PaymentAuthorizationScreen uses this as its content slot; ContentBox is given iconContent,
     * which draws the check icon.
     */
    val rescheduleContent : @Composable () -> Unit = {
        ContentBox(iconContent)
    }
    val previewContent : @Composable () -> Unit = {
        PaymentAuthorizationScreen()
    }
}
