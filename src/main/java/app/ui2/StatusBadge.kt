/*
 * Draws a status badge as a filled circle sized by the theme badge dimension, with optional
 * centered white text. drawIconBadge stacks an icon box and this badge in one Box, so the badge is
 * drawn after the icon and above it.
 */
package app.ui2

import app.passenger.theme.Dimens
import app.passenger.theme.PassengerAppTheme
import app.toolbar.BadgeModel
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.runtime.Composable

@Composable
fun drawStatusBadge(modifier: Modifier = Modifier, color: Color, badge: BadgeModel) {
    // An invisible badge emits nothing, so callers need no visibility check of their own.
    if (badge.isVisible) {
        Box(modifier = modifier) {
            Canvas(modifier = Modifier.size(Dimens.badgeSize)) {
                val center = Offset(
                    size.width / 2,
                    size.height / 2
                )
                // Half the shorter side keeps the circle inside a non-square canvas; for example,
                // a 20 by 16 canvas gives a radius of 8.
                val radius = size.minDimension / 2
                drawCircle(color = color, radius = radius, center = center)
            }

            // Without display text only the colored dot shows, and any text is limited to one
            // line.
            badge.displayText?.let {
                Text(
                    text = it,
                    modifier = Modifier.wrapContentWidth().wrapContentHeight().align(Alignment.Center),
                    color = Color.White,
                    textAlign = TextAlign.Center,
                    maxLines = 1,
                    style = PassengerAppTheme.typography.badge,
                )
            }
        }
    }
}

@Composable
fun drawIconBadge(
    modifier: Modifier = Modifier,
    iconModifier: Modifier = Modifier,
    color: Color,
    badge: BadgeModel,
    icon: @Composable () -> Unit,
) {
    Box(
        modifier = modifier,
    ) {
        Box(
            modifier = iconModifier,
        ) {
            icon()
        }
        // Aligned to the outer box's top-end, so the badge overlaps the icon's corner.
        drawStatusBadge(modifier = Modifier.align(Alignment.TopEnd), color = color, badge = badge)
    }
}
