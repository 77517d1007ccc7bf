/*
 * Draws a vertical route beside a column of address fields. showEditableRoute flattens pickup,
 * vias and destination into one ordered list. showRouteMap lays out the fields with fixed gaps
 * while a narrow box to their left paints one marker per stop and a connector between each
 * neighbouring pair. Marker positions are computed from the box's height, not measured from the
 * fields, so they line up only when every field has the same height.
 */
package app.mandate

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import app.passenger.theme.Dimens
import app.passenger.theme.LocalPassengerAppColors
import app.toolbar.AddressInputFieldModel
import app.ui2.FormInputWithTrailingIcon
import drawing.drawSolidLine

@Composable
fun showRouteMap(
    stops: List<AddressInputFieldModel>
) {
    val stopSpacing = Dimens.stopSpacing
    val stopSize = Dimens.stopSize

    // IntrinsicSize.Min makes the row as tall as the column of fields, so the marker box's
    // fillMaxHeight gets that same height to draw in.
    Row(
        modifier = Modifier
            .padding(horizontal = stopSpacing)
            .height(IntrinsicSize.Min),
        horizontalArrangement = Arrangement.spacedBy(Dimens.contentSpacing)
    ) {
        // Read here because CompositionLocals are only available in composition; the drawBehind
        // lambda runs at draw time and just captures the colour.
        val routeColor = LocalPassengerAppColors.current.primary

        Box(
            modifier = Modifier
                .width(stopSize)
                .fillMaxHeight()
                .drawBehind {
                    // Splits the height left after the n-1 gaps into n equal segments. For
                    // example, 200px high, 16px gaps and 3 stops give 168px, so segments are 56px
                    // and the centres fall at y = 28, 100 and 172. An empty list draws nothing,
                    // and a single stop gets one filled marker and no connector.
                    val totalHeight = size.height - (stops.size - 1) * stopSpacing.toPx()
                    val segmentHeight = totalHeight / stops.size
                    val circlePositions = mutableListOf<Offset>()

                    stops.forEachIndexed { index, stop ->
                        val y = index * stopSpacing.toPx() + index * segmentHeight
                        val position = Offset(size.width / 2, y + segmentHeight / 2)
                        // The filled circle uses drawCircle's default radius, half the box's
                        // smaller side, which is stopSize/2 when the box is taller than it is
                        // wide.
                        if (index == 0 || index == stops.size - 1) {
                            // Filled circle for start and end locations
                            drawCircle(
                                color = routeColor,
                                center = position
                            )
                        } else {
                            // 8dp diameter hollow circle for via locations
                            drawCircle(
                                color = routeColor,
                                radius = 4.dp.toPx(),
                                center = position,
                                style = Stroke(width = 2.dp.toPx())
                            )
                        }
                        circlePositions.add(position)
                    }

                    // Solid line between two stops with their addresses set, dashed otherwise
                    for (i in 1 until circlePositions.size) {
                        // Each connector runs from half a stopSize below the previous centre to
                        // half a stopSize above the next one, so it meets the edge of a full-size
                        // marker.
                        val start = circlePositions[i - 1]
                        val end = circlePositions[i]
                        if (stops[i - 1].isAddressSet && stops[i].isAddressSet) {
                            drawSolidLine(
                                routeColor,
                                Offset(
                                    start.x,
                                    start.y + stopSize.toPx() / 2
                                ),
                                Offset(end.x, end.y - stopSize.toPx() / 2),
                                1.5.dp.toPx()
                            )
                        } else {
                            // The dash pattern alternates 10px drawn and 10px skipped, measured in
                            // pixels rather than dp.
                            drawLine(
                                color = routeColor,
                                start = Offset(
                                    start.x,
                                    start.y + stopSize.toPx() / 2
                                ),
                                end = Offset(end.x, end.y - stopSize.toPx() / 2),
                                strokeWidth = 1.5.dp.toPx(),
                                pathEffect = PathEffect.dashPathEffect(
                                    floatArrayOf(
                                        10f,
                                        10f
                                    ), 0f
                                )
                            )
                        }
                    }
                }
        )

        // Spaced by the same stopSpacing that the drawing subtracts as gaps. Each field shows its
        // stop's input model and trailing action.
        Column(
            verticalArrangement = Arrangement.spacedBy(stopSpacing)
        ) {
            stops.forEach { stop ->
                FormInputWithTrailingIcon(
                    enabled = true,
                    model = stop.inputFieldModel,
                    action = stop.action,
                    focusRequester = FocusRequester()
                )
            }
        }
    }
}

@Composable
fun showEditableRoute(
    pickupState: MutableState<AddressInputFieldModel>,
    viasState: MutableState<List<AddressInputFieldModel>>,
    destinationState: MutableState<AddressInputFieldModel>
) {
    // Pickup goes first and the destination last, so they get the filled markers while the vias
    // get hollow ones in between. The list is rebuilt from the states' current values on each
    // composition.
    val stops = mutableListOf(pickupState.value)
    stops.addAll(viasState.value)
    stops.add(destinationState.value)

    showRouteMap(
        stops = stops
    )
}
