/*
 * Draws the map markers for ride addresses. observeModel collects an AddressMapMarkerModel from
 * LiveData and hands it to renderModel, which stacks a drawn pin above or below a clickable bubble
 * according to the model's direction. Inside the bubble, renderExpandable lays out a chip, the
 * address label and text, and a chevron in one row. renderEntry dispatches a MapMarker by subtype:
 * address markers go to renderModel and via stops go to renderDetails as numbered circles.
 */
package app.ui2

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.LiveData
import com.vip.taxi.R
import app.map.marker.AddressMapMarkerModel
import app.map.marker.AddressType
import app.map.marker.MapMarker
import app.map.marker.MapMarkerChipEtaModel
import app.map.marker.MapMarkerChipPrebookingModel
import app.map.marker.VerticalAnchor
import app.map.marker.ViaMapMarkerModel
import shape.MarkerChipShape
import app.passenger.theme.Dimens
import app.passenger.theme.LocalPassengerAppColors
import app.passenger.theme.PassengerAppTheme
import toggle.ToggleModel
import app.payment.dpToPx

@Composable
fun observeModel(liveData: LiveData<AddressMapMarkerModel>) {
    // observeAsState starts as null until the LiveData emits, so nothing is drawn before the first
    // value arrives.
    val model by liveData.observeAsState()
    model?.let { renderModel(it) }
}

@Composable
fun renderModel(model: AddressMapMarkerModel) {
    // Returning before the Column means a hidden model draws neither the bubble nor the pin.
    if (!model.isVisible) return

    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        // Only TOP and BOTTOM place the pin, before or after the bubble in the column; that order
        // puts it above or below the bubble.
        if (model.direction == VerticalAnchor.TOP) {
            renderMarker(model.type)
        }

        // A location-only model shows just the pin, with no bubble.
        if (!model.isLocationOnly) {
            // Button needs a non-null handler, so a missing onClick becomes a no-op and the bubble
            // is still drawn as a button.
            val onClick = model.onClick ?: {}
            val colors = ButtonDefaults.buttonColors(backgroundColor = MaterialTheme.colors.surface)
            val elevation = ButtonDefaults.elevation(defaultElevation = 0.dp)
            val contentPadding = PaddingValues(0.dp)

            // While the chip is shown the start side of the bubble is fully rounded
            val isRound = model.chip.isShown()
            val anchor = model.direction
            // An Int CornerSize is a percentage, so 50 turns the start corners into a full
            // semicircle; otherwise the theme's small shape corners are used.
            val topStart = if (isRound) CornerSize(50) else PassengerAppTheme.shapes.small.topStart
            val bottomStart = if (isRound) CornerSize(50) else PassengerAppTheme.shapes.small.bottomStart
            val shape = MarkerChipShape(
                topStart,
                PassengerAppTheme.shapes.small.topEnd,
                PassengerAppTheme.shapes.small.bottomEnd,
                bottomStart,
                with(LocalDensity.current) { Dimens.markerPointerSize.toPx() },
                anchor == VerticalAnchor.TOP
            )

            Button(
                onClick = onClick,
                modifier = Modifier.padding(dimensionResource(R.dimen.padding_default)),
                elevation = elevation,
                shape = shape,
                colors = colors,
                contentPadding = contentPadding
            ) {
                renderExpandable(model)
            }
        }

        if (model.direction == VerticalAnchor.BOTTOM) {
            renderMarker(model.type)
        }
    }
}

@Composable
fun renderIcon(iconRes: Int) {
    Icon(
        painterResource(iconRes),
        contentDescription = null,
        tint = MaterialTheme.colors.onPrimary,
        modifier = Modifier.size(Dimens.iconSize)
    )
}

@Composable
fun renderMarker(type: AddressType) {
    val color = MaterialTheme.colors.primary

    when (type) {
        AddressType.PICKUP -> {
            // White ring around a hole, with a coloured dot in the middle
            Canvas(modifier = Modifier.size(24.dp)) {
                val hole = Path()
                // Multiplying by 1f yields a Float radius for addOval and drawCircle.
                hole.addOval(Rect(center, dpToPx(9) * 1f))
                // ClipOp.Difference draws the white disc everywhere except inside the hole path.
                clipPath(hole, ClipOp.Difference) {
                    drawCircle(Color.White, dpToPx(12) * 1f, center)
                }
                drawCircle(color, dpToPx(5) * 1f, center)
            }
        }
        AddressType.DESTINATION -> {
            Box(
                Modifier
                    .size(24.dp)
                    .drawBehind {
                        // A coloured disc of radius 9 over a white disc of radius 12 leaves a
                        // solid dot with a 3dp white border.
                        drawCircle(Color.White, dpToPx(12) * 1f, center)
                        drawCircle(color, dpToPx(9) * 1f, center)
                    }
            )
        }
    }
}

@Composable
fun renderEntry(model: MapMarker) {
    // Any MapMarker that is neither an address nor a via marker renders nothing.
    when (model) {
        is AddressMapMarkerModel -> renderModel(model)

        is ViaMapMarkerModel -> renderDetails(model)
        else -> {
        }
    }
}

@Composable
fun renderDetails(model: ViaMapMarkerModel) {
    // Background and border share CircleShape, so the via stop is a filled circle with a border of
    // the same outline.
    Box(
        modifier = Modifier
            .background(MaterialTheme.colors.primary, CircleShape)
            .size(Dimens.viaMarkerSize)
            .border(Dimens.borderWidth, LocalPassengerAppColors.current.border, CircleShape),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = model.number.toString(),
            style = PassengerAppTheme.typography.bodyText,
            color = MaterialTheme.colors.onPrimary,
            textAlign = TextAlign.Center
        )
    }
}

@Composable
fun renderAddressRow(
    modifier: Modifier,
    text: String,
    type: AddressType,

) {
    Column(
        modifier = modifier
            .padding(horizontal = dimensionResource(R.dimen.padding_small))
            .height(Dimens.addressRowHeight),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        // The when has no else, so it covers every AddressType; each maps to its title string.
        val label = when (type) {
            AddressType.PICKUP -> stringResource(R.string.pickup_address_title)
            AddressType.DESTINATION -> stringResource(R.string.destination_address_title)
        }

        // The title is upper-cased and kept to one line.
        Text(
            label.uppercase(),
            style = PassengerAppTheme.typography.subHead,
            color = LocalPassengerAppColors.current.onSurface,
            modifier = Modifier.padding(bottom = dimensionResource(R.dimen.padding_xxsmall)),
            maxLines = 1
        )
        // The fixed width with ellipsis stops a long address from widening the bubble and keeps it
        // to one line.
        Text(
            text,
            style = PassengerAppTheme.typography.bodyText,
            color = LocalPassengerAppColors.current.onBackground,
            modifier = Modifier.width(Dimens.addressTextWidth),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}

@Composable
fun renderChevron(modifier: Modifier, onClick: (() -> Unit)?) {
    // With no click handler the chevron is not composed at all.
    onClick?.let {
        Icon(
            painterResource(R.drawable.ic_chevron_right),
            contentDescription = null,
            tint = LocalPassengerAppColors.current.divider,
            modifier = modifier.padding(dimensionResource(R.dimen.padding_xxsmall))
        )
    }
}

@Composable
fun renderToggle(model: ToggleModel, modifier: Modifier = Modifier, skipSpacing: Boolean = false) {
    // A chip that is not shown composes nothing.
    if (model.isShown()) {
        ContainerBox(modifier) {
            // Toggle models of other types leave the container empty.
            when (model) {
                is MapMarkerChipEtaModel -> renderPin(model)
                is MapMarkerChipPrebookingModel -> renderCalendarIcon(model)
            }
        }
    }
}

@Composable
fun renderPin(model: MapMarkerChipEtaModel) {
    // With an ETA the chip shows the value label; when eta is null it falls back to the map pin
    // icon.
    model.eta?.let { eta ->
        MinValueLabel(eta)
    } ?: renderIcon(R.drawable.ic_map_pin)
}

@Composable
fun renderCalendarIcon(model: MapMarkerChipPrebookingModel) {
    // Prebooking chips always show the calendar icon.
    renderIcon(R.drawable.ic_calendar)
}

@Composable
fun renderExpandable(model: AddressMapMarkerModel) {
    ConstraintLayout {
        // The three refs chain left to right: the chip starts at the parent's start, the address
        // follows the chip, and the chevron follows the address.
        val (chipRef, addressRef, chevronRef) = createRefs()

        renderToggle(
            model.chip,
            Modifier.constrainAs(chipRef) {
                start.linkTo(parent.start)
                centerVerticallyTo(parent)
            }
        )
        renderAddressRow(
            Modifier.constrainAs(addressRef) {
                start.linkTo(chipRef.end)
                centerVerticallyTo(parent)
            },
            model.description,
            model.type
        )
        renderChevron(
            Modifier.constrainAs(chevronRef) {
                start.linkTo(addressRef.end)
                // The chevron links both to the address end and to the parent end, so it closes
                // the row.
                end.linkTo(parent.end)
                centerVerticallyTo(parent)
            },
            model.onClick
        )
    }
}
