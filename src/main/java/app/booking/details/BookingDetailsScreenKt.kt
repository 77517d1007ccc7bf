/*
 * Renders the booking details screen from a HistoryDetailsViewModel. BookingDetailsScreen observes
 * each LiveData as Compose state and passes plain values to BookingDetailsInternal, which puts
 * BookingDetailsContent inside a ToolbarScaffold along with the loading, content and error flags.
 * BookingDetailsContent stacks the address cell, an optional driver block, and one price card
 * holding fares, total, discounts and booking details in that order. Each section composable
 * checks its own input and emits nothing when that input is null or empty, so callers place the
 * sections unconditionally. PriceLine is the shared row layout for fares, discounts and the total.
 */
package app.booking.details

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import app.booking.details.model.BookingDetails
import app.booking.details.model.DetailedPriceItem
import app.booking.details.model.DriverInfo
import app.booking.details.model.LinkItem
import app.booking.details.model.PriceItem
import app.booking.details.model.PriceItemStyle
import app.history.details.HistoryDetailsViewModel
import app.passenger.theme.Dimens
import app.passenger.theme.PassengerAppTheme
import app.toolbar.ToolbarModel
import app.ui2.ToolbarScaffold
import app.ui2.AddressInfoCell
import app.ui2.AddressInfoCellModel
import app.ui2.Cell
import com.vip.taxi.R

/**
 * Draws a themed divider only when visible is true. When it is false the function emits nothing
 * and takes no space, so callers pass a condition instead of wrapping the call in an if.
 */
@Composable
fun SectionDivider(visible: Boolean) {
    if (visible) {
        Divider(color = PassengerAppTheme.colors.divider)
    }
}

/**
 * Lays out one price row as a title, an optional description and a value across the full width,
 * with all three texts colored by the item's style. The texts are chained start to end in a
 * ConstraintLayout, so the title and value keep their natural width and the description sits
 * between them.
 */
@Composable
fun PriceLine(item: PriceItem) {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 2.dp)
    ) {
        val (titleRef, descriptionRef, valueRef) = createRefs()
        val regularStyle = PassengerAppTheme.typography.body.regular
        val captionStyle = PassengerAppTheme.typography.caption.regular
        val textColor = when (item.style) {
            PriceItemStyle.PRIMARY -> PassengerAppTheme.colors.textPrimary
            PriceItemStyle.SECONDARY -> PassengerAppTheme.colors.textSecondary
        }
        Text(
            text = item.title,
            modifier = Modifier.constrainAs(titleRef) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
                end.linkTo(descriptionRef.start)
            },
            color = textColor,
            style = regularStyle,
        )
        // Only a DetailedPriceItem carries a description; any other PriceItem gets null here. An
        // empty Text is still placed in that case, because the title and value constraints link to
        // descriptionRef and need it to exist.
        val description = if (item is DetailedPriceItem) item.description else null
        // The description takes the space left between the title and the value.
        Text(
            text = description ?: "",
            modifier = Modifier
                .constrainAs(descriptionRef) {
                    top.linkTo(parent.top)
                    start.linkTo(titleRef.end)
                    end.linkTo(valueRef.start)
                    // fillToConstraints sets the description width to the gap from the title's end
                    // to the value's start. With one line and Ellipsis, a long description is cut
                    // short rather than pushing the value out of the row.
                    width = Dimension.fillToConstraints
                }
                .padding(start = Dimens.textGap, end = Dimens.textGap),
            color = textColor,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = captionStyle,
        )
        Text(
            text = item.value,
            modifier = Modifier.constrainAs(valueRef) {
                top.linkTo(parent.top)
                start.linkTo(descriptionRef.end)
                end.linkTo(parent.end)
            },
            color = textColor,
            style = regularStyle,
        )
    }
}

/**
 * Shows the fare rows in a card and, below them, an underlined accent text that calls link.onClick
 * when tapped, if a link is given. With an empty fares list nothing is drawn at all, so a non-null
 * link is not shown without fares.
 */
@Composable
fun FaresSection(fares: List<PriceItem>, link: LinkItem?) {
    if (fares.isNotEmpty()) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(PassengerAppTheme.colors.cardBackground, PassengerAppTheme.shapes.medium)
                .padding(Dimens.spacingMedium)
        ) {
            fares.forEach { PriceLine(it) }
            if (link != null) {
                Text(
                    text = link.text,
                    modifier = Modifier.clickable { link.onClick() },
                    color = PassengerAppTheme.colors.accent,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = PassengerAppTheme.typography.body.regular.merge(
                        TextStyle(textDecoration = TextDecoration.Underline)
                    ),
                )
            }
        }
    }
}

/**
 * Uses the same card style as the fares but has no link, and puts a small spacer before the card.
 * An empty list draws neither the spacer nor the card.
 */
@Composable
fun DiscountsSection(discounts: List<PriceItem>) {
    if (discounts.isNotEmpty()) {
        Spacer(Modifier.padding(vertical = 2.dp))
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(PassengerAppTheme.colors.cardBackground, PassengerAppTheme.shapes.medium)
                .padding(Dimens.spacingMedium)
        ) {
            discounts.forEach { PriceLine(it) }
        }
    }
}

/**
 * For non-null details, shows a Cell with the icon at the start, the subtitle in the center and
 * the title at the end, followed by an optional footnote line. Null details draw nothing. The icon
 * tint is Color.Unspecified, so the drawable keeps its own colors, and the icon height is capped
 * at Dimens.iconSize.
 */
@Composable
fun BookingDetailsSection(details: BookingDetails?) {
    if (details != null) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 0.dp,
                    top = Dimens.spacingSmall,
                    end = Dimens.cellEndPadding,
                    bottom = Dimens.spacingSmall,
                )
        ) {
            Cell(
                start = {
                    Icon(
                        painter = painterResource(details.iconRes),
                        contentDescription = null,
                        modifier = it.heightIn(max = Dimens.iconSize),
                        tint = Color.Unspecified,
                    )
                },
                center = {
                    Text(
                        text = details.subtitle ?: "",
                        modifier = it.padding(horizontal = Dimens.spacingMedium),
                        color = PassengerAppTheme.colors.textPrimary,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = PassengerAppTheme.typography.body.regular,
                    )
                },
                end = {
                    Text(
                        text = details.title,
                        modifier = it,
                        color = PassengerAppTheme.colors.textPrimary,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = PassengerAppTheme.typography.headline.emphasized,
                    )
                },
            )
            val footnote = details.footnote
            if (footnote != null) {
                // The footnote value is formatted into the string resource, so the surrounding
                // wording comes from resources and only the value comes from the model.
                val footnoteText = stringResource(R.string.history_booking_details_footnote, footnote)
                // Highlights the footnote value inside the formatted text.
                val annotatedFootnote = buildAnnotatedString {
                    append(footnoteText)
                    // The bold range is found by searching the formatted text and covers the first
                    // occurrence only. For a footnote "5 min" that starts at index 10, the span
                    // runs from 10 to 15.
                    addStyle(
                        SpanStyle(fontWeight = FontWeight.Bold),
                        footnoteText.indexOf(footnote),
                        footnoteText.indexOf(footnote) + footnote.length,
                    )
                }
                Text(
                    text = annotatedFootnote,
                    color = PassengerAppTheme.colors.textSecondary,
                    style = PassengerAppTheme.typography.body.small,
                )
            }
        }
    }
}

/**
 * Collects each view model LiveData as state and supplies a fallback until the first value
 * arrives: false for the flags, empty models and lists, and null for optional items. Any emission
 * recomposes this function and passes all values again to BookingDetailsInternal, which runs
 * inside PassengerAppTheme so the theme lookups below have a theme to read.
 */
@Composable
fun BookingDetailsScreen(viewModel: HistoryDetailsViewModel) {
    val isLoading by viewModel.isLoading.observeAsState(false)
    val isError by viewModel.isError.observeAsState(false)
    val isContent by viewModel.isContent.observeAsState(false)
    val toolbar by viewModel.toolbar.observeAsState(ToolbarModel())
    val addressInfoCell by viewModel.addressInfoCell.observeAsState(AddressInfoCellModel())
    val driverInfo by viewModel.driverInfo.observeAsState()
    val fares by viewModel.fares.observeAsState(emptyList())
    val total by viewModel.total.observeAsState()
    val discounts by viewModel.discounts.observeAsState(emptyList())
    val link by viewModel.link.observeAsState()
    val details by viewModel.details.observeAsState()
    PassengerAppTheme {
        BookingDetailsInternal(
            isLoading = isLoading,
            isError = isError,
            isContent = isContent,
            toolbar = toolbar,
            addressInfoCell = addressInfoCell,
            driverInfo = driverInfo,
            fares = fares,
            total = total,
            discounts = discounts,
            link = link,
            details = details,
        )
    }
}

/**
 * Draws the block only when name or car is non-null, so a title alone never shows it. Title, name
 * and car each become a separate row that is skipped when null, and the title is shown in upper
 * case.
 */
@Composable
fun DriverSection(title: String? = null, name: String? = null, car: String? = null) {
    if (name != null || car != null) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = Dimens.spacingSmall)
        ) {
            if (title != null) {
                Text(
                    text = title.uppercase(),
                    modifier = Modifier.fillMaxWidth(),
                    color = PassengerAppTheme.colors.textSecondary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = PassengerAppTheme.typography.body.label,
                )
            }
            if (name != null) {
                Text(
                    text = name,
                    modifier = Modifier.fillMaxWidth(),
                    color = PassengerAppTheme.colors.textPrimary,
                    style = PassengerAppTheme.typography.headline.emphasized,
                )
            }
            if (car != null) {
                Text(
                    text = car,
                    modifier = Modifier.fillMaxWidth(),
                    color = PassengerAppTheme.colors.textPrimary,
                    style = PassengerAppTheme.typography.body.regular,
                )
            }
        }
    }
}

/**
 * Shows the total as a single PriceLine in its own card after a small spacer. A null total draws
 * nothing.
 */
@Composable
fun TotalSection(total: PriceItem?) {
    if (total != null) {
        Spacer(Modifier.padding(vertical = 2.dp))
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(PassengerAppTheme.colors.cardBackground, PassengerAppTheme.shapes.medium)
                .padding(Dimens.spacingMedium)
        ) {
            PriceLine(total)
        }
    }
}

/**
 * Takes plain values instead of the view model. It hands the three flags and the toolbar model to
 * ToolbarScaffold and passes every other value on to BookingDetailsContent as the scaffold
 * content.
 */
@Composable
fun BookingDetailsInternal(
    isLoading: Boolean,
    isError: Boolean,
    isContent: Boolean,
    toolbar: ToolbarModel,
    addressInfoCell: AddressInfoCellModel,
    driverInfo: DriverInfo?,
    fares: List<PriceItem>,
    total: PriceItem?,
    discounts: List<PriceItem>,
    link: LinkItem?,
    details: BookingDetails?,
) {
    ToolbarScaffold(
        isLoading = isLoading,
        isContent = isContent,
        isError = isError,
        toolbarModel = toolbar,
    ) {
        BookingDetailsContent(
            addressInfoCell = addressInfoCell,
            driverInfo = driverInfo,
            fares = fares,
            total = total,
            discounts = discounts,
            link = link,
            details = details,
        )
    }
}

/**
 * Builds the scrollable body of the screen. The first divider is always shown, and the remaining
 * sections show or hide based on their own inputs.
 */
@Composable
fun BookingDetailsContent(
    addressInfoCell: AddressInfoCellModel,
    driverInfo: DriverInfo?,
    fares: List<PriceItem>,
    total: PriceItem?,
    discounts: List<PriceItem>,
    link: LinkItem?,
    details: BookingDetails?,
) {
    Column(
        modifier = Modifier
            .padding(horizontal = Dimens.screenHorizontalPadding)
            .verticalScroll(rememberScrollState())
    ) {
        Spacer(Modifier.height(Dimens.spacingMedium))
        SectionDivider(visible = true)
        Spacer(Modifier.height(Dimens.spacingMedium))
        AddressInfoCell(
            modifier = Modifier.padding(bottom = Dimens.spacingMedium),
            model = addressInfoCell,
        )
        // This divider depends only on driverInfo being non-null, while the driver block below
        // also needs a non-null name.
        SectionDivider(visible = driverInfo != null)
        // The null check on driverInfo?.name also proves driverInfo is non-null, which is why the
        // block reads driverInfo.name and driverInfo.car without safe calls.
        if (driverInfo?.name != null) {
            Spacer(Modifier.height(Dimens.spacingMedium))
            DriverSection(
                title = stringResource(R.string.driver_information_title),
                name = driverInfo.name,
                car = driverInfo.car,
            )
        }
        Spacer(Modifier.height(Dimens.spacingMedium))
        // Groups all price sections on a single surface card. Because each section draws nothing
        // when its input is empty, the card is only its padding when fares, discounts, total and
        // details are all empty.
        Column(
            modifier = Modifier
                .background(PassengerAppTheme.colors.surface, PassengerAppTheme.shapes.medium)
                .padding(Dimens.spacingMedium)
        ) {
            FaresSection(fares, link)
            TotalSection(total)
            DiscountsSection(discounts)
            BookingDetailsSection(details)
        }
        Spacer(Modifier.height(Dimens.spacingMedium))
    }
}
