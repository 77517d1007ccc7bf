/*
 * Arrived status label, drawn in the theme hint colour with StatusItem's default body style and
 * padding.
 */
package app.ui.status

import androidx.compose.ui.res.stringResource
import com.vip.taxi.R
import app.passenger.theme.LocalPassengerAppColors

object ArrivedStatus : StatusItem(
    text = { stringResource(R.string.history_arrived_status_label) },
    color = { LocalPassengerAppColors.current.hint },
)
