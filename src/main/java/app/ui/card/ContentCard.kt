/*
 * Builds a Jetpack Compose card that shows a driver's avatar and ETA badge, a title, driver
 * details, an optional payment card, an optional clickable value box and a list of option cells.
 * Screen observes five LiveData streams on DriverDetailsViewModel and passes their current values
 * into Content inside PassengerAppTheme, so any stream update recomposes the card. Content places
 * the smaller composables here (Badge, Title, Divider, ItemDetails) and draws nothing for any
 * input that is null. Content also invokes its callback each time it composes.
 */
package app.ui.card

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.Divider as MaterialDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import app.cell.AddressSuggestionCell
import app.driverdetails.DriverDetailsViewModel
import model.DriverDetailsInfoModel
import nt.PaymentMethodItemModel
import nt.PaymentMethodListItem
import app.passenger.theme.Dimens
import app.passenger.theme.PassengerAppTheme
import app.ui2.MinValueLabel
import app.ui2.ModelListScreens.ModelList
import widgets.RoundContainer
import app.ui2.renderCard
import app.toolbar.OptionCellModel

/**
 * Wraps the Material divider with an on/off switch. When enabled is false nothing is emitted, so
 * the modifier's padding takes up no space either.
 */
@Composable
fun Divider(
    enabled: Boolean = true,
    modifier: Modifier = Modifier,
) {
    if (enabled) {
        MaterialDivider(
            modifier = modifier,
            color = PassengerAppTheme.colors.divider
        )
    }
}

/**
 * Shows nothing when count is null. Otherwise a Box stacks its children in declaration order: the
 * label in a round container first, then two stroked circles, then an indeterminate progress
 * spinner painted over them.
 */
@Composable
fun Badge(
    count: Int?,
) {
    count?.let {
        Box(contentAlignment = Alignment.Center) {
            RoundContainer(size = Dimens.avatarSize) {
                MinValueLabel(it)
            }
            val ringColor = PassengerAppTheme.colors.accent
            val trackColor = MaterialTheme.colors.onSurface.copy(alpha = 0.3f)
            // The radius is half the smaller side after ringPadding is applied, and the stroke is
            // centred on that radius. Because the second circle has the same radius and stroke, it
            // is drawn directly over the first.
            Canvas(modifier = Modifier.size(Dimens.avatarSize).padding(Dimens.ringPadding)) {
                drawCircle(
                    color = ringColor,
                    radius = size.minDimension / 2,
                    center = center,
                    style = Stroke(width = Dimens.ringStrokeWidth.toPx())
                )
                drawCircle(
                    color = trackColor,
                    radius = size.minDimension / 2,
                    center = center,
                    style = Stroke(width = Dimens.ringStrokeWidth.toPx())
                )
            }
            // Without a progress value, CircularProgressIndicator spins indefinitely. Its
            // different padding sets its ring apart from the drawn circles.
            CircularProgressIndicator(
                modifier = Modifier.size(Dimens.avatarSize).padding(Dimens.progressPadding),
                color = MaterialTheme.colors.primary,
                strokeWidth = Dimens.ringStrokeWidth
            )
        }
    }
}

/**
 * Lays out the driver fields as single-line, ellipsised text in a column. A null model renders
 * nothing, and each null field is skipped, so the column only grows with the data that is present.
 */
@Composable
fun ItemDetails(
    item: DriverDetailsInfoModel?,
    modifier: Modifier = Modifier,
) {
    item?.let {
        val onBackgroundColor = PassengerAppTheme.colors.onBackground
        Row(
            modifier = modifier.fillMaxWidth().wrapContentHeight(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(verticalArrangement = Arrangement.spacedBy(Dimens.spacingSmall)) {
                it.driverName?.let { name ->
                    Text(
                        text = name,
                        color = onBackgroundColor,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = PassengerAppTheme.typography.bold.body
                    )
                }
                // A rating of zero or below is hidden as well as a null one, so an unrated driver
                // shows no number rather than "0".
                it.driverRating?.let { rating ->
                    if (rating > 0) {
                        Text(
                            text = rating.toString(),
                            color = onBackgroundColor,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = PassengerAppTheme.typography.regular.body
                        )
                    }
                }
                it.driverFirstName?.let { firstName ->
                    Text(
                        text = firstName, color = onBackgroundColor, overflow = TextOverflow.Ellipsis,
                        maxLines = 1, style = PassengerAppTheme.typography.regular.body
                    )
                }
                it.driverLastName?.let { lastName ->
                    Text(
                        text = lastName, color = onBackgroundColor, overflow = TextOverflow.Ellipsis,
                        maxLines = 1, style = PassengerAppTheme.typography.regular.body
                    )
                }
                it.vehicleInfo?.let { vehicleInfo ->
                    Text(
                        text = vehicleInfo,
                        color = onBackgroundColor,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = PassengerAppTheme.typography.bold.body
                    )
                }
            }
        }
    }
}

/**
 * The local names do not match the streams they read: title goes to Content's title, driverDetails
 * to driver, tipButton to item, trackers to list and sheetState to model.
 */
@Composable
fun Screen(
    viewModel: DriverDetailsViewModel,
    onComponentUpdated: () -> Unit,
) {
    val state by viewModel.title.observeAsState()
    val component by viewModel.driverDetails.observeAsState()
    val actionsList by viewModel.tipButton.observeAsState()
    // Only this stream has an initial value. The list passed on is therefore never null, while the
    // other four values stay null until their LiveData emits.
    val actions by viewModel.trackers.observeAsState(emptyList())
    val sheetStateData by viewModel.sheetState.observeAsState()

    PassengerAppTheme {
        Content(
            title = state,
            driver = component,
            item = actionsList,
            list = actions,
            model = sheetStateData,
            onClick = onComponentUpdated
        )
    }
}

/**
 * Shows nothing for null text. Otherwise the title fills the width and is cut with an ellipsis
 * after two lines.
 */
@Composable
fun Title(
    text: String?,
    modifier: Modifier = Modifier,
) {
    text?.let {
        Text(
            text = it,
            modifier = modifier.fillMaxWidth(),
            color = PassengerAppTheme.colors.onBackground,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = PassengerAppTheme.typography.bold.title
        )
    }
}

/**
 * The layout is a column with three parts: an avatar/details row, a row holding the payment card
 * and value box, and the option list.
 */
@Composable
fun Content(
    title: String?,
    driver: DriverDetailsInfoModel?,
    item: AddressSuggestionCell?,
    list: List<OptionCellModel>,
    model: PaymentMethodListItem?,
    onClick: (() -> Unit)? = null,
) {
    Column(modifier = Modifier.padding(Dimens.screenPadding)) {
        Row(modifier = Modifier.fillMaxWidth()) {
            Column(
                modifier = Modifier
                    .background(PassengerAppTheme.colors.surface, RoundedCornerShape(50))
                    .padding(Dimens.spacingMedium),
                verticalArrangement = Arrangement.spacedBy(Dimens.spacingMedium)
            ) {
                // The null check lets driver.driverImageUrl be used below without a safe call.
                if (driver?.driverImageUrl != null) {
                    AsyncImage(
                        model = driver.driverImageUrl,
                        contentDescription = null,
                        modifier = Modifier.size(Dimens.avatarSize).clip(CircleShape)
                    )
                }
                Badge(
                    count = driver?.eta
                )
            }
            // The spacer is added only when the avatar column has visible content. When driver is
            // null, both safe calls give null, so no gap is left.
            if (driver?.driverImageUrl != null || driver?.eta != null) {
                Spacer(modifier = Modifier.width(Dimens.avatarSpacing))
            }
            Column {
                Title(
                    text = title
                )
                Divider(
                    enabled = true,
                    modifier = Modifier.padding(vertical = Dimens.verticalPadding)
                )
                ItemDetails(
                    item = driver
                )
            }
        }
        Spacer(modifier = Modifier.height(Dimens.verticalPadding))
        Row(
            modifier = Modifier.fillMaxWidth().wrapContentHeight(),
            horizontalArrangement = Arrangement.spacedBy(Dimens.spacingMedium)
        ) {
            // The type check also smart-casts model for renderCard. Any other
            // PaymentMethodListItem, or null, shows no card.
            if (model is PaymentMethodItemModel) {
                Box(
                    modifier = Modifier
                        .heightIn(max = 60.dp)
                        .weight(1f)
                        .padding(horizontal = Dimens.spacingMedium)
                ) {
                    renderCard(model = model)
                }
            }
            // This spacer is always emitted, even when neither the card nor the box appears.
            Spacer(modifier = Modifier.width(Dimens.itemSpacing))
            if (item != null) {
                // The box width is one third of the screen width in dp. For example, on a
                // 360dp-wide screen it is 120dp wide and 60dp high.
                val screenWidth = LocalConfiguration.current.screenWidthDp.dp
                Box(
                    modifier = Modifier
                        .background(PassengerAppTheme.colors.divider, RoundedCornerShape(12.dp))
                        .border(1.dp, PassengerAppTheme.colors.divider, RoundedCornerShape(12.dp))
                        .size(width = screenWidth / 3, height = 60.dp)
                        .clickable { item.onClick() }
                        .padding(horizontal = Dimens.spacingMedium)
                ) {
                    // A null value contributes an empty string. For example, a five-character
                    // title with a value of "5" gives a six-character text with characters 5 to 6
                    // in bold. With no value, the range is 5 to 5 and nothing is bold.
                    val text = item.title + item.value.orEmpty()
                    // The value part, appended after the label, is shown in bold
                    val boldStart = item.title.length
                    Text(
                        text = AnnotatedString(
                            text,
                            spanStyles = listOf(
                                AnnotatedString.Range(SpanStyle(fontWeight = FontWeight.Bold), boldStart, text.length)
                            )
                        ),
                        modifier = Modifier.align(Alignment.Center),
                        color = PassengerAppTheme.colors.onBackground,
                        textAlign = TextAlign.Start,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        style = PassengerAppTheme.typography.medium.caption
                    )
                }
            }
        }
        // The option list is shown even when empty, so this row's top padding is always present.
        Row(modifier = Modifier.fillMaxWidth().padding(top = Dimens.verticalPadding)) {
            ModelList(
                modifier = Modifier.padding(horizontal = 0.dp),
                models = list
            )
        }
    }
    // The callback is called while Content is composing, not on a user tap. It runs again each
    // time Content recomposes, which happens when Screen passes it new values.
    onClick?.invoke()
}
