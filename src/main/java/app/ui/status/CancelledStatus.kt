/*
 * Cancelled status label, shown uppercase in the theme link colour with the label text style
 * instead of the default body style.
 */
package app.ui.status

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.vip.taxi.R
import app.passenger.theme.Dimens
import app.passenger.theme.LocalPassengerAppColors
import app.passenger.theme.ThemeHolder
import androidx.compose.foundation.layout.wrapContentWidth

/**
 * Replaces the default uniform medium padding with medium horizontal and large vertical padding;
 * wrapContentWidth lets the label measure to its own text width.
 */
object CancelledStatus : StatusItem(
    text = { stringResource(R.string.history_cancelled_status_label).uppercase() },
    color = { LocalPassengerAppColors.current.link },
    style = { ThemeHolder.typography.labelStyle },
    modifier = Modifier
            .padding(
                horizontal = Dimens.paddingMedium,
                vertical = Dimens.paddingLarge,
            )
        .wrapContentWidth(),
)
