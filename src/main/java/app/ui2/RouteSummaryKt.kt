/*
 * Renders a route summary from a RouteItemModel as a vertical stack. First come a header row
 * holding the title or a status badge plus the section, and an optional row holding the categories
 * plus the reservation text or a cancelled badge. Below them are the pickup cell, a drawn
 * connector, which is either a chain of via cells or a plain arrow over a divider, and the
 * destination cell. RouteItem calls RouteAddressText and then RouteLabels, and it adds a spacer
 * between them only when the first one showed something. Booking statuses become badges through
 * toStatusItem, and isCancelled decides which of the two rows a badge goes in.
 */
package app.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import app.booking.request.BookingStatus2
import app.cell.CellModel
import app.passenger.theme.Dimens
import app.passenger.theme.PassengerAppTheme
import app.route.RouteItemModel
import app.ui.status.ArrivedStatus
import app.ui.status.CancelledStatus
import app.ui.status.EnrouteStatus
import app.ui.status.NoShowFeesStatus
import app.ui.status.OnboardStatus
import app.ui.status.StatusItem
import app.ui.status.WaitingStatus
import app.payment.dpToPx
import com.vip.taxi.R

@Composable
fun RouteItem(
    modifier: Modifier = Modifier,
    item: RouteItemModel,
) {
    // Order matters: the address rows come first, then the optional spacer, then the
    // pickup/connector/destination stack.
    Column(modifier = modifier) {
        RouteAddressText(item = item)
        // Space between the header rows and the route only when a header row is shown
        if (item.title.isNullOrEmpty() && item.section.isEmpty()) {
            // The nested branches reduce to one rule: add a spacer whenever title or section is
            // non-empty, or categories or isReservation is non-empty. These are the same
            // conditions under which RouteAddressText draws its two rows. Example: title null,
            // section "", categories null, isReservation "X" gives the spacer at the innermost
            // branch.
            if (item.categories.isNullOrEmpty()) {
                if (!item.isReservation.isNullOrEmpty()) {
                    Spacer(modifier = Modifier.padding(vertical = Dimens.sectionSpacing))
                }
            } else {
                Spacer(modifier = Modifier.padding(vertical = Dimens.sectionSpacing))
            }
        } else {
            Spacer(modifier = Modifier.padding(vertical = Dimens.sectionSpacing))
        }
        RouteLabels(item = item)
    }
}

@Composable
fun RouteLabels(
    item: RouteItemModel,
) {
    // The pickup cell is drawn only when pickup is non-null, and the address string is passed
    // through as the cell subtitle.
    item.pickup?.let {
        // Both end cells use this caption/body style pair, so pickup and destination look the
        // same.
        val titleStyle = PassengerAppTheme.typography.caption.header
        val valueStyle = PassengerAppTheme.typography.body.regular
        AddressSuggestionCell(
            data = CellModel(
                title = stringResource(R.string.generic_header_pickup).uppercase(),
                subtitle = it,
            ),
            readOnly = true,
            showDivider = false,
            titleStyle = titleStyle,
            subtitleStyle = valueStyle,
        )

        // With no destination the connector block below is skipped, so this spacer keeps a gap
        // under the pickup cell instead.
        if (item.destination == null) {
            Spacer(modifier = Modifier.height(Dimens.contentPadding))
        }
    }

    // A connector is drawn only when both ends exist. A non-empty interchanges list chooses the
    // via chain, and an empty one chooses a single arrow over a divider.
    if (item.pickup != null && item.destination != null) {
        val tintColor = MaterialTheme.colors.onSecondary
        if (item.interchanges.isNotEmpty()) {
            // zIndex 1f raises the via column above its siblings in the draw order.
            Column(
                modifier = Modifier
                    .padding(top = Dimens.routeSpacing)
                    .zIndex(1f)
                    .fillMaxWidth(),
            ) {
                // Each via address gets its own ConstraintLayout, with its connector segment above
                // its cell, so N vias give N stacked arrow-plus-cell pairs.
                item.interchanges.forEach { via ->
                    ConstraintLayout {
                        // Both edges of the line are linked to the cell, and the width is fixed at
                        // 32dp, which centres the line horizontally over the full-width cell.
                        val (line, cell) = createRefs()
                        // Connector line with a branch towards the via cell and an arrow at the bottom
                        Box(
                            modifier = Modifier
                                .constrainAs(line) {
                                    start.linkTo(cell.start)
                                    end.linkTo(cell.end)
                                    top.linkTo(parent.top)
                                    width = Dimension.value(32.dp)
                                    height = Dimension.fillToConstraints
                                }
                                .padding(bottom = Dimens.routeSpacing)
                                .drawBehind {
                                    // The vertical stroke runs down the centre of the box and
                                    // stops 4dp short of the bottom. Because the arrowhead's base
                                    // sits 8dp up, the line ends inside the arrowhead rather than
                                    // past its tip.
                                    drawLine(
                                        color = tintColor,
                                        start = Offset(size.width / 2, 0f),
                                        end = Offset(size.width / 2, size.height - dpToPx(4)),
                                        strokeWidth = dpToPx(2).toFloat(),
                                    )
                                    // The branch runs from the centre to three quarters of the
                                    // width at half height. For a box 96px wide, it goes from x=48
                                    // to x=72.
                                    drawLine(
                                        color = tintColor,
                                        start = Offset(size.width / 2, size.height / 2),
                                        end = Offset(size.width - size.width / 4, size.height / 2),
                                        strokeWidth = dpToPx(2).toFloat(),
                                    )
                                    // The arrowhead is a triangle with its tip at the bottom
                                    // centre and its base 8dp higher and 8dp wide (±4dp). drawPath
                                    // fills it by default, so the open path is closed when it is
                                    // filled.
                                    val path = Path()
                                    path.moveTo(size.width / 2f, size.height)
                                    path.lineTo(size.width / 2f - dpToPx(4), size.height - dpToPx(8))
                                    path.lineTo(size.width / 2f + dpToPx(4), size.height - dpToPx(8))
                                    drawPath(path = path, brush = SolidColor(tintColor))
                                }
                        )
                        // The cell sits directly below its connector and spans the parent's width.
                        // Because padding comes before background, the bottom gap stays unpainted
                        // between consecutive via cells.
                        Column(
                            modifier = Modifier
                                .constrainAs(cell) {
                                    start.linkTo(parent.start)
                                    end.linkTo(parent.end)
                                    top.linkTo(line.bottom)
                                    bottom.linkTo(parent.bottom)
                                    width = Dimension.matchParent
                                    height = Dimension.wrapContent
                                }
                                .padding(bottom = Dimens.routeSpacing)
                                .background(PassengerAppTheme.colors.cellBackground, RoundedCornerShape(6.dp)),
                        ) {
                            AddressSuggestionCell(
                                modifier = Modifier
                                    .padding(Dimens.contentPadding)
                                    .fillMaxWidth(),
                                data = CellModel(
                                    title = stringResource(R.string.via_cell_title),
                                    subtitle = via,
                                ),
                                readOnly = true,
                            )
                        }
                    }
                }
            }
        } else {
            // Without vias, one arrow segment sits above a full-width divider, and both are padded
            // vertically by routeSpacing.
            ConstraintLayout(modifier = Modifier.padding(vertical = Dimens.routeSpacing)) {
                val (line, divider) = createRefs()
                // Connector line with an arrow at the bottom
                Box(
                    modifier = Modifier
                        .constrainAs(line) {
                            start.linkTo(divider.start)
                            end.linkTo(divider.end)
                            top.linkTo(parent.top)
                            width = Dimension.value(32.dp)
                            height = Dimension.fillToConstraints
                        }
                        .drawBehind {
                            // This draws the same stem and arrowhead as the via case, but without
                            // the side branch, because there is no via cell to point at.
                            drawLine(
                                color = tintColor,
                                start = Offset(size.width / 2, 0f),
                                end = Offset(size.width / 2, size.height - dpToPx(4)),
                                strokeWidth = dpToPx(2).toFloat(),
                            )
                            val path = Path()
                            path.moveTo(size.width / 2f, size.height)
                            path.lineTo(size.width / 2f - dpToPx(4), size.height - dpToPx(8))
                            path.lineTo(size.width / 2f + dpToPx(4), size.height - dpToPx(8))
                            drawPath(path = path, brush = SolidColor(tintColor))
                        }
                )
                // The divider is placed below the arrow via line.bottom and stretches to the
                // parent's width, which separates pickup from destination.
                Divider(
                    modifier = Modifier
                        .padding(vertical = Dimens.routeSpacing)
                        .constrainAs(divider) {
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                            top.linkTo(line.bottom)
                            bottom.linkTo(parent.bottom)
                            width = Dimension.matchParent
                            height = Dimension.wrapContent
                        },
                    color = PassengerAppTheme.colors.divider,
                )
            }
        }
    }

    // The destination cell mirrors the pickup cell, using its own header string.
    item.destination?.let {
        val titleStyle = PassengerAppTheme.typography.caption.header
        val valueStyle = PassengerAppTheme.typography.body.regular
        AddressSuggestionCell(
            data = CellModel(
                title = stringResource(R.string.generic_header_destination).uppercase(),
                subtitle = it,
            ),
            readOnly = true,
            showDivider = false,
            titleStyle = titleStyle,
            subtitleStyle = valueStyle,
        )
    }
}

@Composable
fun RouteAddressText(
    item: RouteItemModel,
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        // The header row is drawn if either the title or the section has text. A null title with a
        // non-empty section still shows the row, with an empty title text.
        if (!item.title.isNullOrEmpty() || item.section.isNotEmpty()) {
            // The status badge takes the title's place unless the status is a cancellation
            val hasIcon = !item.status.isCancelled() && item.status.toStatusItem() != null
            Row(modifier = Modifier.fillMaxWidth()) {
                // When no badge applies, the title is shown instead, with an empty string for
                // null, on one ellipsized line.
                if (!hasIcon) {
                    Text(
                        modifier = Modifier.align(Alignment.Bottom),
                        text = item.title ?: "",
                        style = PassengerAppTheme.typography.body.title,
                        color = MaterialTheme.colors.onSecondary,
                        textAlign = TextAlign.Start,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                } else {
                    // The badge takes the title's slot, is bottom-aligned, and is lifted by 4dp.
                    RouteIcon(
                        modifier = Modifier
                            .align(Alignment.Bottom)
                            .padding(bottom = 4.dp),
                        status = item.status,
                    )
                }
                // The section text takes all width left over after the title or badge, and it is
                // end-aligned. Both children align to the bottom so their text lines up.
                Text(
                    modifier = Modifier
                        .weight(1f)
                        .align(Alignment.Bottom),
                    text = item.section,
                    style = PassengerAppTheme.typography.body.title,
                    color = PassengerAppTheme.colors.textPrimary,
                    textAlign = TextAlign.End,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
        }

        // The second row appears when categories or isReservation has text. For a cancelled status
        // this is the only place its badge can appear, so with both of them empty that badge is
        // not shown at all.
        if (!item.categories.isNullOrEmpty() || !item.isReservation.isNullOrEmpty()) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Spacer(modifier = Modifier.height(2.dp))
                // The row splits 75/25: categories on the left, and the reservation text or
                // cancelled badge on the right.
                Text(
                    modifier = Modifier.weight(0.75f),
                    text = item.categories ?: "",
                    style = PassengerAppTheme.typography.body.regular,
                    color = PassengerAppTheme.colors.textPrimary,
                    textAlign = TextAlign.Start,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                // A cancelled status puts its badge here, end-aligned, in place of the reservation
                // text. This matches the header, which shows the title instead of a badge in that
                // case.
                if (item.status.isCancelled()) {
                    RouteIcon(
                        modifier = Modifier.weight(0.25f),
                        horizontalAlignment = Alignment.End,
                        status = item.status,
                    )
                } else {
                    Text(
                        modifier = Modifier.weight(0.25f),
                        text = item.isReservation ?: "",
                        style = PassengerAppTheme.typography.caption.small,
                        color = PassengerAppTheme.colors.textSecondary,
                        textAlign = TextAlign.End,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                }
            }
        }
    }
}

@Composable
fun RouteIcon(
    modifier: Modifier = Modifier,
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,
    status: BookingStatus2,
) {
    // Statuses with no badge mapping return before any layout, so RouteIcon then adds nothing to
    // the UI.
    val data = status.toStatusItem() ?: return

    Column(
        modifier = modifier,
        horizontalAlignment = horizontalAlignment,
    ) {
        // The border is drawn in the badge colour with small rounded corners, and the status
        // item's own modifier is chained after it.
        Text(
            modifier = Modifier
                .border(1.dp, data.color(), RoundedCornerShape(Dimens.cornerSmall))
                .then(data.modifier),
            text = data.text(),
            color = data.color(),
            style = data.style(),
        )
    }
}

/**
 * The mapping is many-to-one: DRIVER_NOT_FOUND shares CancelledStatus with CANCELLED. Every status
 * not listed yields null, which makes hasIcon false and RouteIcon empty.
 */
fun BookingStatus2.toStatusItem(): StatusItem? {
    return when (this) {
        BookingStatus2.ASSIGNING_DRIVER -> WaitingStatus
        BookingStatus2.PICKING_UP -> EnrouteStatus
        BookingStatus2.ARRIVED_AT_PICKUP -> ArrivedStatus
        BookingStatus2.DROPPING_OFF -> OnboardStatus
        BookingStatus2.CANCELLED -> CancelledStatus
        BookingStatus2.NO_SHOW -> NoShowFeesStatus
        BookingStatus2.DRIVER_NOT_FOUND -> CancelledStatus
        else -> null
    }
}

/**
 * NO_SHOW counts as cancelled for layout, so its badge goes in the categories row, even though its
 * item differs from CancelledStatus. (A ride no driver was found for is cancelled too.)
 */
fun BookingStatus2.isCancelled(): Boolean {
    // All three true cases have a non-null badge from toStatusItem, so a cancelled status always
    // gets its badge in the categories row and never in the header.
    return when (this) {
        BookingStatus2.CANCELLED -> true
        BookingStatus2.NO_SHOW -> true
        BookingStatus2.DRIVER_NOT_FOUND -> true
        else -> false
    }
}
