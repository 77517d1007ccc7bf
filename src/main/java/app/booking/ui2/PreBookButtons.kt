package app.booking.ui2

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.passenger.theme.Dimens
import app.toolbar.PrimaryButtonModel
import app.ui2.ColoredButton
import app.ui2.PrimaryButton
import com.vip.taxi.R

/** The emphasis (content alpha) of a button's text on the picker sheet: full. */
val MaterialTheme.WhiteHigh: Float
    @Composable get() = ContentAlpha.high

/** The picker's outlined button; its one use is the reset to "as soon as possible". */
@Composable
fun OutlineCancelButton(
    emphasis: Float,
    onClick: () -> Unit,
    text: String = stringResource(R.string.preBookDateTimePicker_screen_button_reset),
) {
    ColoredButton(
        modifier = Modifier.fillMaxWidth().padding(horizontal = Dimens.padding),
        model = PrimaryButtonModel(title = text, onClick = onClick),
        textColor = MaterialTheme.colors.primary.copy(alpha = emphasis),
    )
}

/** The picker's filled confirm button. */
@Composable
fun AccentButton(emphasis: Float, text: String, onClick: () -> Unit) {
    PrimaryButton(
        modifier = Modifier.fillMaxWidth().padding(horizontal = Dimens.padding),
        model = PrimaryButtonModel(title = text, onClick = onClick),
    )
}
