package com.belronex.booking.presentation.pairing

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LiveData
import app.passenger.theme.Dimens
import app.passenger.theme.LocalPassengerAppColors
import app.passenger.theme.PassengerAppTheme
import app.toolbar.ChipModel
import app.toolbar.DrawableResourceImageModel
import app.ui2.drawIconBadge

/**
 * A chip button over the booking screen's map (the pickup panel's pair-and-pay and delivery chips,
 * the side menu's button, the back chip): shown while the chip is set; a tap runs its action.
 */
@Composable
fun PairPayChip(chip: LiveData<out ChipModel?>) {
    val model by chip.observeAsState()
    val current = model ?: return
    PassengerAppTheme {
        IconButton(onClick = current.onClick, modifier = Modifier.padding(8.dp)) {
            // The chip's badge (the side menu's bookings in progress) over the icon's corner.
            drawIconBadge(color = LocalPassengerAppColors.current.error, badge = current.badge) {
                (current.image as? DrawableResourceImageModel)?.let {
                    Icon(painterResource(it.resId), it.contentDescription, Modifier.size(Dimens.iconSize))
                }
            }
        }
    }
}
