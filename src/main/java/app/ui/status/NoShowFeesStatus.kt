/*
 * No-show fees status label, uppercased and coloured with the theme link colour, using the label
 * style rather than the default body style.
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
 * Same layout as the cancelled label: medium horizontal and large vertical padding, then
 * wrapContentWidth so the label measures to its text width.
 */
object NoShowFeesStatus : StatusItem(
    text = { stringResource(R.string.noshow_fees_history_status).uppercase() },
    color = { LocalPassengerAppColors.current.link },
    style = { ThemeHolder.typography.labelStyle },
    modifier = Modifier
            .padding(
                horizontal = Dimens.paddingMedium,
                vertical = Dimens.paddingLarge,
            )
        .wrapContentWidth(),
)
