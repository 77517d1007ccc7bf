/*
 * Builds the reset button for the pre-book picker as a composable lambda, in the same shape as the
 * confirm button but drawn with ColoredButton. The title is read from resources and upper-cased
 * with Locale.ROOT, and a tap calls the view model's onResetPickup.
 */
package app.booking.ui2

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.booking.date.DateViewModel
import app.passenger.theme.Dimens
import java.util.Locale
import com.vip.taxi.R
import app.toolbar.PrimaryButtonModel
import app.ui2.ColoredButton

fun preBookResetContent(
    viewModel: DateViewModel
): @Composable () -> Unit = {
    ColoredButton(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = Dimens.paddingMedium
            ),
        model = PrimaryButtonModel(
            title = stringResource(R.string.preBookDateTimePicker_screen_button_reset)
                .uppercase(Locale.ROOT),
            onClick = viewModel::onResetPickup
        )
    )
}
