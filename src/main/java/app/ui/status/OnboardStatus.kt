/*
 * Onboard status label, drawn in the theme overlay colour with StatusItem's default body style and
 * padding.
 */
package app.ui.status

import androidx.compose.ui.res.stringResource
import com.vip.taxi.R
import app.passenger.theme.LocalPassengerAppColors

object OnboardStatus : StatusItem(
    text = { stringResource(R.string.history_onboard_status_label) },
    color = { LocalPassengerAppColors.current.overlay },
)
