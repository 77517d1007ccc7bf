/*
 * Draws one offer row in Compose. OfferCard builds the shared row and hands SimpleCell three
 * things: an optional remote icon, a title and description block chosen from the model's
 * booking-fee flag, eta and seats, and a trailing slot supplied by the caller. OfferInfo,
 * OfferSummary and OfferPreview each wrap OfferCard with a content description from
 * describeFeatures. They fill the trailing slot with a check mark, the fare text or an arrow
 * respectively. Colors are read from LocalPassengerAppColors at composition time, and no state is
 * kept between the functions.
 */
package app.fleet2

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import app.fleet.OfferCellModel
import app.passenger.theme.Dimens
import app.passenger.theme.LocalPassengerAppColors
import app.passenger.theme.SwipeDefaults
import app.text.CellText
import app.ui2.AddressSuggestionCell
import app.ui2.CheckMark
import app.ui2.SimpleCell
import app.ui2.SimpleCellColors

import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest

import com.vip.taxi.R

@Composable
fun OfferCard(
    modifier: Modifier = Modifier,
    model: OfferCellModel,
    colors: SimpleCellColors = SwipeDefaults.cellColors(),
    tint: Dp? = null,
    content: (@Composable (Modifier) -> Unit)? = null
) {
    // The icon slot exists only when placeholderRes is set, so an iconUrl without a placeholder
    // shows no icon at all; the same resource serves as both loading placeholder and error image.
    val icon: (@Composable (Modifier) -> Unit)? = model.placeholderRes?.let { placeholderRes ->
        @Composable { iconModifier: Modifier ->
            val context = LocalContext.current
            val density = LocalDensity.current
            val iconUrl = model.iconUrl
            // Keying the group and the remember on iconUrl drops the old request and painter when
            // the URL changes instead of reusing a request built for a previous image.
            key(iconUrl) {
                val request = remember(iconUrl) {
                    // The decode size is the icon's dp size converted to pixels and truncated,
                    // e.g. a 24.dp width at density 2.5 becomes 60 px; both cache keys are the URL
                    // string itself.
                    ImageRequest.Builder(context)
                        .data(iconUrl)
                        .size(
                            with(density) { Dimens.iconWidth.toPx() }.toInt(),
                            with(density) { Dimens.iconHeight.toPx() }.toInt()
                        )
                        .crossfade(100)
                        .diskCacheKey(iconUrl)
                        .memoryCacheKey(iconUrl)
                        .placeholder(placeholderRes)
                        .error(placeholderRes)
                        .build()
                }
                // The caller's iconModifier is applied first, then the fixed icon size and a 4.dp
                // start padding.
                Image(
                    painter = rememberAsyncImagePainter(request),
                    contentDescription = null,
                    modifier = iconModifier.then(
                        Modifier
                            .width(Dimens.iconWidth)
                            .height(Dimens.iconHeight)
                            .padding(start = 4.dp)
                    ),
                    alignment = Alignment.Center
                )
            }
        }
    }
    // The callback is wrapped so it receives model.id; when onSelect is null, onClick stays null
    // and SimpleCell gets no click handler.
    val onClick = model.onSelect?.let { onSelect -> { onSelect(model.id) } }
    SimpleCell(
        modifier,
        icon,
        { textModifier ->
            val textColors = if (model.isBookingFeeApplied) {
                // With a booking fee, only the second color argument is replaced by the theme's
                // border color; the other three come from colors unchanged.
                SimpleCellColors(
                    colors.background,
                    LocalPassengerAppColors.current.border,
                    colors.content,
                    colors.secondaryContent
                )
            } else {
                colors
            }
            // Offers with a booking fee show the fee notice instead of the vehicle details.
            val description = if (model.isBookingFeeApplied) {
                stringResource(R.string.booking_screen_booking_fee_message_preview)
            } else if (model.seats.length > 0 && model.eta.length > 0) {
                stringResource(R.string.offer_list_vehicle_type_format, model.eta, model.seats)
            } else if (model.seats.length > 0) {
                model.seats
            } else if (model.eta.length > 0) {
                model.eta
            } else null
            // The title is underlined only when a booking fee applies, matching the fee notice
            // shown as its description.
            AddressSuggestionCell(
                modifier = Modifier
                    .padding(horizontal = dimensionResource(R.dimen.padding_default))
                    .then(textModifier),
                cell = CellText(
                    title = model.name,
                    description = description
                ),
                colors = textColors,
                textDecoration = if (model.isBookingFeeApplied) TextDecoration.Underline else null
            )
        },
        content,
        tint = tint,
        onClick = onClick
    )
}

@Composable
fun OfferInfo(
    modifier: Modifier = Modifier,
    model: OfferCellModel
) {
    // The context is read here because describeFeatures needs it inside the semantics block, where
    // composition locals cannot be read.
    val context = LocalContext.current
    OfferCard(
        modifier = modifier.then(
            Modifier.semantics {
                // A null feature description becomes an empty string rather than leaving the node
                // without a description.
                contentDescription = model.describeFeatures(context) ?: ""
            }
        ),
        model = model,
        colors = SimpleCellColors(
            background = LocalPassengerAppColors.current.background,
            surface = LocalPassengerAppColors.current.surface
        ),
        content = {
            CheckMark(
                modifier = it,
                model = model
            )
        }
    )
}

@Composable
fun OfferSummary(
    modifier: Modifier = Modifier,
    model: OfferCellModel,
    colors: SimpleCellColors? = null,
    tint: Dp? = null
) {
    // When no colors are passed, the theme background and surface are used, and the same colors
    // style both the card and the fare text.
    val actualColors = colors ?: SimpleCellColors(
        background = LocalPassengerAppColors.current.background,
        surface = LocalPassengerAppColors.current.surface
    )
    val context = LocalContext.current
    OfferCard(
        modifier = modifier.then(
            Modifier.semantics(mergeDescendants = true) {
                contentDescription = model.describeFeatures(context) ?: ""
            }
        ),
        model = model,
        colors = actualColors,
        tint = tint,
        content = {
            AddressSuggestionCell(
                modifier = it,
                cell = CellText(
                    title = model.fare,
                    description = model.fareDetails
                ),
                colors = actualColors,
                horizontalAlignment = Alignment.End,
                textAlign = TextAlign.End
            )
        }
    )
}

@Composable
fun OfferPreview(
    modifier: Modifier = Modifier,
    model: OfferCellModel
) {
    val context = LocalContext.current
    // The trailing arrow has no content description of its own, so the row's semantics come from
    // describeFeatures alone.
    OfferCard(
        modifier = modifier.then(
            Modifier.semantics {
                contentDescription = model.describeFeatures(context) ?: ""
            }
        ),
        model = model,
        colors = SimpleCellColors(
            background = LocalPassengerAppColors.current.background,
            surface = LocalPassengerAppColors.current.surface
        ),
        content = {
            Icon(
                imageVector = Icons.Default.KeyboardArrowRight,
                contentDescription = null,
                modifier = it
            )
        }
    )
}
