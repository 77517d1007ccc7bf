/*
 * Waiting status label, drawn in the theme shadow colour with StatusItem's default body style and
 * padding.
 */
package app.ui.status

import androidx.compose.ui.res.stringResource
import com.vip.taxi.R
import app.passenger.theme.LocalPassengerAppColors

object WaitingStatus : StatusItem(
    text = { stringResource(R.string.history_waiting_status_label) },
    color = { LocalPassengerAppColors.current.shadow },
)
