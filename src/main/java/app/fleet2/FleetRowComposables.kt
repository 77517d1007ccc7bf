/*
 * Lays out fleets as a horizontally scrolling row of clickable, uppercase labels whose colors
 * depend on selection. FleetRow emits one spacer item, then one FleetLabel per fleet, then another
 * spacer. A list of n fleets therefore yields n + 2 lazy items separated by Dimens.rowSpacing, and
 * an empty list still yields the two spacers. FleetLabel reads colors from the theme's composition
 * local and forwards the fleet's id to its onClick when tapped.
 */
package app.fleet2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.fleet.FleetModel
import app.passenger.theme.Dimens
import app.passenger.theme.PassengerAppTheme
import app.passenger.theme.ThemeHolder

object FleetRowComposables {
    @Composable
    fun FleetRow(
        modifier: Modifier = Modifier,
        fleets: List<FleetModel>,
    ) {
        LazyRow(
            modifier = modifier,
            horizontalArrangement = Arrangement.spacedBy(Dimens.rowSpacing)
        ) {
            item(content = FleetComposables.SpacerItemLambda)

            // A null key keeps the default index-based keys; with 3 fleets, indexes 0 to 2 become
            // lazy items 1 to 3 after the leading spacer.
            items(fleets.size, null) { index ->
                FleetLabel(fleets[index])
            }

            item(content = FleetComposables.FleetListLambda)
        }
    }

    @Composable
    fun FleetLabel(fleet: FleetModel) {
        // A selected label is filled with the background color and an unselected one uses
        // background as its text color, so the two states swap that color's role.
        val backgroundColor =
            if (fleet.isSelected) PassengerAppTheme.LocalPassengerAppColors.current.background
            else PassengerAppTheme.LocalPassengerAppColors.current.onSurface
        val textColor =
            if (fleet.isSelected) PassengerAppTheme.LocalPassengerAppColors.current.icon
            else PassengerAppTheme.LocalPassengerAppColors.current.background

        Box(
            modifier = Modifier
                .background(backgroundColor, shape = RoundedCornerShape(6))
                .clickable(onClick = { fleet.onClick(fleet.id) })
        ) {
            Text(
                text = fleet.text.uppercase(),
                modifier = Modifier.padding(
                    Dimens.textPadding
                ),
                color = textColor,
                style = ThemeHolder.textStyles.body
            )
        }
    }
}
