/*
 * Renders a flight ticket summary in two card forms. showTicketSummary prints the title, subtitle
 * and caption of a SummaryModel as single-line, ellipsized texts, skipping any that are null.
 * showTicketCard wraps that summary in a rounded, elevated row with a flight icon and a dotted
 * vertical divider drawn by hand. showTicketCardWithContent instead hands the icon, the summary
 * and an optional arrow to the clickableCard slots and passes the model's onAction as the click
 * handler.
 */
package app.booking.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StampedPathEffectStyle
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import app.cancellation.ui.cardElevation
import app.passenger.theme.LocalPassengerAppColors
import app.passenger.theme.PassengerAppDimens
import app.passenger.theme.PassengerAppTypography
import app.summary.SummaryModel
import app.ui2.clickableCard
import com.vip.taxi.R

@Composable
fun showTicketSummary(
    modifier: Modifier,
    model: SummaryModel,
) {
    // If all three texts are null the column is empty; otherwise the lines that are present are
    // centred vertically in whatever height the caller gives.
    Column(modifier, verticalArrangement = Arrangement.Center) {
        // The title is the only line drawn in the primary style and background colour; subtitle
        // and caption below share the secondary style and surface colour.
        model.title?.let {
            Text(
                text = it,
                modifier = Modifier.fillMaxWidth(),
                color = LocalPassengerAppColors.current.background,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = PassengerAppTypography.primary.textStyle
            )
        }
        model.subtitle?.let {
            Text(
                text = it,
                modifier = Modifier.fillMaxWidth(),
                color = LocalPassengerAppColors.current.surface,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = PassengerAppTypography.secondary.textStyle
            )
        }
        model.caption?.let {
            Text(
                text = it,
                modifier = Modifier.fillMaxWidth(),
                color = LocalPassengerAppColors.current.surface,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = PassengerAppTypography.secondary.textStyle
            )
        }
    }
}

@Composable
fun showTicketCard(
    modifier: Modifier = Modifier,
    model: SummaryModel,
) {
    // Modifier order matters: the background comes after the elevation so it fills the rounded
    // shape, and the horizontal padding comes last so it insets the content without shrinking the
    // background.
    Row(
        modifier
            .cardElevation(1)
            .background(
                LocalPassengerAppColors.current.cardBackground,
                RoundedCornerShape(PassengerAppDimens.ticketCornerRadius)
            )
            .padding(horizontal = PassengerAppDimens.ticketHorizontalPadding)
    ) {
        // Color.Unspecified leaves the drawable in its own colours instead of tinting it.
        Icon(
            painter = painterResource(R.drawable.ic_flight),
            contentDescription = "",
            modifier = Modifier
                .padding(
                    horizontal = PassengerAppDimens.ticketInnerPadding,
                    vertical = PassengerAppDimens.ticketIconVerticalPadding
                )
                .size(PassengerAppDimens.ticketIconSize),
            tint = Color.Unspecified
        )
        // Read here because MaterialTheme.colors can only be read in composable code, and the
        // drawBehind block runs at draw time, outside composition.
        val dividerColor = MaterialTheme.colors.onSurface
        Spacer(
            Modifier
                .width(PassengerAppDimens.ticketDividerWidth)
                .fillMaxHeight()
                .drawBehind {
                    // Start and end sit at the horizontal centre of the spacer and span its full
                    // height; for a 2 px wide spacer both have x = 1.
                    val start = Offset(size.width / 2, 0f)
                    val end = Offset(size.width / 2, size.height)
                    // Vertical dotted line: a small dot stamped every 12 px along the line
                    val dot = Path()
                    // The dot is an 8 px circle that begins at the stamp point, so with a 12 px
                    // advance each dot is followed by a 4 px gap, with stamps starting at 0, 12
                    // and 24 px down the line.
                    dot.addOval(Rect(center = Offset(0f, 4f), radius = 4f))
                    drawLine(
                        color = dividerColor,
                        start = start,
                        end = end,
                        strokeWidth = PassengerAppDimens.ticketDividerWidth.toPx(),
                        pathEffect = PathEffect.stampedPathEffect(dot, 12f, 0f, StampedPathEffectStyle.Translate)
                    )
                }
        )
        // fillMaxHeight gives the summary the full row height, so its centred arrangement places
        // the text midway beside the icon.
        showTicketSummary(
            modifier = Modifier
                .padding(start = PassengerAppDimens.ticketInnerPadding)
                .fillMaxHeight(),
            model = model
        )
    }
}

@Composable
fun showTicketCardWithContent(
    modifier: Modifier = Modifier,
    model: SummaryModel,
) {
    // The vertical padding is applied outside the card, and each slot takes the modifier that
    // clickableCard passes in and applies it to its own content.
    clickableCard(
        modifier = modifier.padding(vertical = PassengerAppDimens.ticketVerticalPadding),
        leading = {
            Icon(
                painter = painterResource(R.drawable.ic_flight),
                contentDescription = "",
                modifier = it,
                tint = Color.Unspecified
            )
        },
        center = {
            showTicketSummary(
                modifier = it.padding(start = PassengerAppDimens.ticketContentStartPadding),
                model = model
            )
        },
        // The trailing arrow is only shown when the card can be clicked
        trailing = if (model.onAction == null) null else {
            { Icon(Icons.Filled.KeyboardArrowRight, contentDescription = "", modifier = it) }
        },
        onClick = model.onAction
    )
}
