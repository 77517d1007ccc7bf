/*
 * Lays out a row of equal-width, tappable option cells built from OptionCellModel. ModelList
 * splits the row width evenly among ModelCard calls and puts a 1 dp divider between neighbours.
 * Each ModelCard stacks a ModelTitle, the model's icon wrapped by drawIconBadge with the model's
 * badge, above the model's text, and sends taps to model.onClick.
 */
package app.ui2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import com.vip.taxi.R
import modifiers.matchIntrinsicHeight
import app.passenger.theme.Dimens
import app.passenger.theme.LocalPassengerAppColors
import app.passenger.theme.ThemeHolder
import app.toolbar.OptionCellModel
import androidx.compose.ui.res.painterResource as iconPainter

object ModelListScreens {

    /**
     * The whole centered box is the tap target, so a tap anywhere in the cell runs model.onClick;
     * clickable is chained after the caller's modifier, such as ModelList's weight.
     */
    @Composable
    fun ModelCard(model: OptionCellModel, modifier: Modifier = Modifier) {
        Box(
            modifier = modifier.clickable(onClick = model.onClick),
            contentAlignment = Alignment.Center,
        ) {
            Column(
                modifier = Modifier.padding(dimensionResource(id = R.dimen.padding_xxsmall)),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                ModelTitle(model)
                Text(
                    text = model.text,
                    style = ThemeHolder.typography.labelStyle,
                    color = LocalPassengerAppColors.current.error,
                )
            }
        }
    }

    /**
     * Draws the model's resourceId icon in the background color inside drawIconBadge, which gets
     * the model's badge and the onSecondary color.
     */
    @Composable
    fun ModelTitle(model: OptionCellModel) {
        drawIconBadge(
            modifier = Modifier.padding(Dimens.badgePadding),
            color = MaterialTheme.colors.onSecondary,
            badge = model.badge,
        ) {
            Icon(
                modifier = Modifier.size(Dimens.badgeIconSize),
                painter = iconPainter(model.resourceId),
                contentDescription = "",
                tint = LocalPassengerAppColors.current.background
            )
        }
    }

    @Composable
    fun ModelList(modifier: Modifier = Modifier, models: List<OptionCellModel>) {
        if (models.isNotEmpty()) {
            Row(modifier = modifier.matchIntrinsicHeight(1).fillMaxWidth()) {
                // An empty list draws nothing, so models.size is at least 1 here. Weights are
                // relative, so 1/n gives each card an equal share of the width left after the
                // dividers; 3 models give weight 1/3 each.
                val weight = 1f / models.size

                models.forEachIndexed { index, model ->
                    ModelCard(model, Modifier.weight(weight))
                    // vertical separator between neighbouring cards
                    if (index < models.size - 1) {
                        // Only indices 0 to n-2 get a divider, so n cards get n-1 dividers and
                        // none follows the last card; 3 cards get 2.
                        Divider(
                            modifier = Modifier
                                .fillMaxHeight()
                                .width(1.dp),
                            color = LocalPassengerAppColors.current.divider,
                        )
                    }
                }
            }
        }
    }
}
