/*
 * Builds the confirm button for the pre-book date and time picker as a composable lambda, which a
 * caller can hold and run later inside composition. The title is read from resources when the
 * lambda runs and upper-cased with Locale.ROOT, so the device locale does not change it. A tap
 * calls onBookLaterConfirmed.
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
import app.ui2.PrimaryButton

fun preBookConfirmContent(
    viewModel: DateViewModel
): @Composable () -> Unit = {
    PrimaryButton(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = Dimens.paddingMedium
            ),
        model = PrimaryButtonModel(
            title = stringResource(R.string.preBookDateTimePicker_screen_button_confirm)
                .uppercase(Locale.ROOT),
            onClick = viewModel::onBookLaterConfirmed
        )
    )
}
