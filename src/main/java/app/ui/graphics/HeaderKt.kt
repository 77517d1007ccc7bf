/*
 * Builds a screen's header card: a title, an animated subtitle, optional leading and trailing
 * content and an optional action cell, laid out in a ConstraintLayout with rounded top corners.
 * EditableTitle turns a FareDisplay into a subtitle with one bold run and passes it through
 * TitleWithSubtitleDefaults, which swaps the two slots before calling TitleWithSubtitle.
 * ContentBox draws a filled circle and centres its content, and SettingsIcon uses it to show a
 * settings icon that spins without end.
 */
package app.ui.graphics

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import app.passenger.theme.Dimens
import app.passenger.theme.PassengerAppTheme
import app.net.resource.FareDisplay
import app.cell.CellActionModel
import app.ui.model.DrawableIcon
import app.ui2.CellActionView
import app.ui2.ModelIcon
import com.vip.taxi.R

/**
 * Title with subtitle, optional icon and leading/trailing slots.
 * [onClick], when given, runs on a tap on the title.
 */
@OptIn(ExperimentalAnimationApi::class)
@Composable
fun TitleWithSubtitle(
    titleText: String,
    subtitleText: AnnotatedString,
    icon: CellActionModel? = null,
    topPadding: Dp = Dimens.topPadding,
    leading: @Composable (() -> Unit)? = null,
    trailing: @Composable (() -> Unit)? = null,
    onClick: (() -> Unit)? = null
) {
    // The background and clickable come before the padding, so the surface colour, the rounded top
    // corners and the tap area all cover the padded region too. The top padding is always
    // Dimens.topPadding, while the topPadding parameter sets the bottom padding.
    ConstraintLayout(
        modifier = Modifier
            .background(
                color = MaterialTheme.colors.surface,
                shape = RoundedCornerShape(
                    topStart = Dimens.cornerRadius,
                    topEnd = Dimens.cornerRadius,
                    bottomEnd = 0.dp,
                    bottomStart = 0.dp
                )
            )
            .then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier)
            .padding(
                top = Dimens.topPadding,
                bottom = topPadding
            )
            .fillMaxWidth()
            .wrapContentHeight()
    ) {
        // All five references are created up front, so later constraints can name them whichever
        // optional slots are supplied.
        val (leadingRef, titleRef, subtitleRef, trailingRef, iconRef) = createRefs()
        if (leading != null) {
            Row(
                modifier = Modifier.constrainAs(leadingRef) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                }
            ) {
                // The spacer keeps the leading content a medium gap from the card's left edge.
                Spacer(modifier = Modifier.width(Dimens.spacingMedium))
                leading()
            }
        }
        Text(
            text = titleText,
            modifier = Modifier
                .padding(start = Dimens.spacingMedium, end = Dimens.spacingLarge)
                .constrainAs(titleRef) {
                    // The title starts at the leading content's end and is stretched to the parent
                    // end by fillToConstraints, so a long title wraps within that width instead of
                    // overlapping the leading slot.
                    top.linkTo(leadingRef.top)
                    start.linkTo(leadingRef.end)
                    end.linkTo(parent.end)
                    width = Dimension.fillToConstraints
                },
            color = MaterialTheme.colors.onSurface,
            style = PassengerAppTheme.typography.title
        )
        // The subtitle animates whenever subtitleText changes to an unequal value, such as a new
        // fare string. Equal AnnotatedStrings cause no transition.
        AnimatedContent(
            targetState = subtitleText,
            modifier = Modifier
                .padding(
                    start = Dimens.spacingMedium,
                    top = Dimens.spacingTiny,
                    end = Dimens.spacingLarge
                )
                .constrainAs(subtitleRef) {
                    top.linkTo(titleRef.bottom)
                    start.linkTo(leadingRef.end)
                    end.linkTo(parent.end)
                    width = Dimension.fillToConstraints
                }
        ) {
            // An empty subtitle renders no Text, so this slot shrinks to just its padding.
            if (subtitleText.length > 0) {
                Text(
                    text = subtitleText,
                    color = PassengerAppTheme.colors.secondary,
                    overflow = TextOverflow.Ellipsis,
                    style = PassengerAppTheme.typography.subtitle
                )
            }
        }
        // Linking both start and end to the parent centres this box horizontally under the
        // subtitle. It is composed even when trailing is null and then stays empty, which still
        // gives the icon a row to sit below.
        Box(
            modifier = Modifier.constrainAs(trailingRef) {
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                top.linkTo(subtitleRef.bottom)
            }
        ) {
            trailing?.invoke()
        }
        // The action cell appears only for a non-null icon. It is aligned with the subtitle's
        // start, placed below the trailing box, stretched to the parent end, and always enabled.
        icon?.let {
            Box(
                modifier = Modifier
                    .padding(
                        start = Dimens.horizontalPadding,
                        top = Dimens.spacingSmall,
                        end = Dimens.horizontalPadding
                    )
                    .constrainAs(iconRef) {
                        start.linkTo(subtitleRef.start)
                        top.linkTo(trailingRef.bottom)
                        end.linkTo(parent.end)
                        width = Dimension.fillToConstraints
                    }
            ) {
                CellActionView(Modifier, it, enabled = true)
            }
        }
    }
}

/**
 * Defaults wrapper that forwards to [TitleWithSubtitle] with the leading and
 * trailing slots exchanged.
 */
@Composable
fun TitleWithSubtitleDefaults(
    titleText: String,
    subtitleText: AnnotatedString,
    icon: CellActionModel? = null,
    topPadding: Dp = Dimens.topPadding,
    leading: @Composable (() -> Unit)? = null,
    trailing: @Composable (() -> Unit)? = null,
    onClick: (() -> Unit)? = null
) {
    // Because of the swap, content passed here as leading ends up in the centred box below the
    // subtitle. Content passed as trailing appears at the start, before the title.
    TitleWithSubtitle(
        titleText = titleText,
        icon = icon,
        topPadding = topPadding,
        leading = trailing,
        trailing = leading,
        subtitleText = subtitleText,
        onClick = onClick
    )
}

/**
 * Title whose subtitle is the fare text with its highlight part in bold.
 */
@Composable
fun EditableTitle(
    titleText: String,
    fare: FareDisplay = FareDisplay(),
    topPadding: Dp = Dimens.topPadding,
    icon: CellActionModel? = null,
    onClick: (() -> Unit)? = null,
    leading: @Composable (() -> Unit)? = null,
    trailing: @Composable (() -> Unit)? = null,
) {
    // indexOf finds only the first occurrence, and its -1 for a missing highlight becomes 0. For
    // example, with text "Fare 120 total" and highlight "120", start is 5.
    val start = fare.text.indexOf(fare.highlight).coerceAtLeast(0)
    val highlightStyle = SpanStyle(fontWeight = FontWeight.Bold)
    // The end is clamped to the text length so the span never runs past the text. With the example
    // above, end is 8. An absent highlight "xyz" bolds nothing.
    // An empty highlight gives an empty span at 0.
    val end = (fare.highlight.length + start).coerceAtMost(fare.text.length)
    // The contains check, not start, decides whether a span exists, because a missing highlight
    // and one at index 0 both give a start of 0. The range tag is empty because the range only
    // carries a style.
    val spans = if (fare.text.contains(fare.highlight)) listOf(AnnotatedString.Range(highlightStyle, start, end, "")) else emptyList()
    val fareSubtitle = AnnotatedString(fare.text, spans)
    TitleWithSubtitleDefaults(
        titleText = titleText,
        subtitleText = fareSubtitle,
        icon = icon,
        topPadding = topPadding,
        leading = leading,
        trailing = trailing,
        onClick = onClick
    )
}

/**
 * Circular box that hands its content a modifier centring it in the box.
 */
@Composable
fun ContentBox(content: @Composable (Modifier) -> Unit) {
    // Width and height share circleSize, so the clip gives a circle rather than an ellipse.
    // Clipping before the background makes the fill circular.
    val boxSize = Dimens.circleSize
    Box(
        modifier = Modifier
            .width(boxSize)
            .height(boxSize)
            .clip(CircleShape)
            .background(MaterialTheme.colors.onSurface)
    ) {
        // The align modifier only comes from this BoxScope, and content must apply it itself to be
        // centred, as SettingsIcon does.
        content(Modifier.align(Alignment.Center))
    }
}

/**
 * Settings icon rotating continuously inside a [ContentBox].
 */
@Composable
fun SettingsIcon() {
    // The angle runs from 0 to 360 degrees every 3000 ms at constant speed and then restarts.
    // Since 360 and 0 look the same, the spin shows no visible jump.
    val rotation = rememberInfiniteTransition().animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(tween(durationMillis = 3000, easing = LinearEasing))
    )
    ContentBox {
        // rotation.value is read inside the graphicsLayer block, so each frame only updates the
        // layer's rotation rather than recomposing ModelIcon. The icon is drawn in the background
        // colour on the circle's onSurface fill.
        ModelIcon(
            it.then(Modifier.graphicsLayer { rotationZ = rotation.value }),
            DrawableIcon(R.drawable.ic_settings, Dimens.iconSize),
            MaterialTheme.colors.background
        )
    }
}
