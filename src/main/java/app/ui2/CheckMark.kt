/*
 * Draws a check icon whose tint depends on whether the given item is available, using the
 * passenger theme colors.
 */
package app.ui2

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import app.passenger.theme.LocalPassengerAppColors
import app.payment.Availability
import com.vip.taxi.R

/**
 * Available items are tinted with the background color and the rest with onBackground, both read
 * from LocalPassengerAppColors.
 */
@Composable
fun CheckMark(modifier: Modifier = Modifier, item: Availability) {
    Icon(
        painter = painterResource(
            id = R.drawable.ic_check
        ),
        contentDescription = null,
        modifier = modifier.then(Modifier.padding(dimensionResource(id = R.dimen.padding_xxsmall))),
        tint = if (item.isAvailable()) LocalPassengerAppColors.current.background else LocalPassengerAppColors.current.onBackground
    )
}
