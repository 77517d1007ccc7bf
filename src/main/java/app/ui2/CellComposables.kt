/*
 * Builds Compose pieces for list cells: a header row with an uppercased title and an optional
 * subtitle, a three-slot card that can be clicked, a tappable icon, and a title-and-subtitle text
 * cell that can bold a matched query. clickableCard lays out its leading, center and trailing
 * slots in a ConstraintLayout. It passes each slot a Modifier that is already constrained, so slot
 * content has to apply that modifier to be placed. Spacing and text styles come from the shared
 * Dimens and AppTypography values.
 */
package app.ui2

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import java.util.Locale
import app.cell.AddressSuggestionCell
import app.cell.CellActionModel
import model.HeaderContent
import app.passenger.theme.AppTypography
import app.passenger.theme.Dimens

/**
 * Both labels are kept to one ellipsized line. Uppercasing with Locale.ROOT gives the same result
 * on every device locale, so a Turkish locale does not change how "i" is cased. SpaceBetween pins
 * the title to the start and the subtitle to the end. When the subtitle is null, the title stands
 * alone at the start.
 */
@Composable
fun renderTitleBlock(
    model: HeaderContent,
    color: Color = Color.Gray,
    horizontalPadding: Dp = Dimens.horizontalPadding,
    verticalPadding: Dp = Dimens.verticalPadding,
) {
    Row(
        modifier = Modifier
            .padding(horizontal = horizontalPadding, vertical = verticalPadding)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top,
    ) {
        val titleStyle = AppTypography.regular
        Text(
            text = model.title.uppercase(Locale.ROOT),
            color = color,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = titleStyle.label,
        )
        model.subtitle?.let { subTitle ->
            Text(
                text = subTitle.uppercase(Locale.ROOT),
                color = color,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = titleStyle.label,
            )
        }
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun clickableCard(
    modifier: Modifier = Modifier,
    leading: (@Composable (Modifier) -> Unit)? = null,
    center: (@Composable (Modifier) -> Unit)? = null,
    trailing: (@Composable (Modifier) -> Unit)? = null,
    verticalPadding: Dp = Dimens.verticalPadding,
    bottomPadding: Dp? = null,
    onClick: (() -> Unit)? = null,
    onLongClick: (() -> Unit)? = null,
    wrapContent: Boolean = false,
) {
    // These flags decide whether the center slot anchors to a neighbouring slot or to the parent
    // edge.
    val hasLeading = leading != null
    val hasTrailing = trailing != null

    // wrapContent also stops the center slot from linking its end further down.
    var containerModifier = if (wrapContent) Modifier.wrapContentWidth() else Modifier.fillMaxWidth()
    // Click handling is attached only when onClick is given, so an onLongClick passed without an
    // onClick has no effect.
    if (onClick != null) {
        containerModifier = containerModifier.combinedClickable(onLongClick = onLongClick, onClick = onClick)
    }
    // The clickable modifier comes before the padding, so the touch area includes the padding. The
    // caller's modifier is applied inside it. A null bottomPadding falls back to verticalPadding,
    // so 8dp gives 8dp on both top and bottom.
    val layoutModifier = containerModifier
        .padding(top = verticalPadding, bottom = bottomPadding ?: verticalPadding)
        .then(modifier)

    ConstraintLayout(modifier = layoutModifier) {
        // All three references are created even when a slot is absent, so the constraint blocks
        // can name any of them.
        val (leadingRef, centerRef, trailingRef) = createRefs()

        // The side slots are centered vertically on the center slot, not on the whole card.
        leading?.invoke(
            Modifier.constrainAs(leadingRef) {
                start.linkTo(parent.start)
                top.linkTo(centerRef.top)
                bottom.linkTo(centerRef.bottom)
            }
        )

        center?.invoke(
            Modifier.constrainAs(centerRef) {
                // The center slot stretches between the side slots, or the parent edges where a slot is absent
                val startAnchor = if (hasLeading) leadingRef.end else parent.start
                val endAnchor = if (hasTrailing) trailingRef.start else parent.end
                start.linkTo(startAnchor)
                // With wrapContent the end is left free, so the center slot is tied to the layout
                // only at its start.
                if (!wrapContent) {
                    end.linkTo(endAnchor)
                }
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
                width = Dimension.fillToConstraints
            }
        )

        trailing?.invoke(
            Modifier.constrainAs(trailingRef) {
                end.linkTo(parent.end)
                top.linkTo(centerRef.top)
                bottom.linkTo(centerRef.bottom)
            }
        )
    }
}

/**
 * A null model draws nothing. A model without onClick still shows its icon, but the click is
 * disabled and the empty lambda only fills the required parameter. remember keeps one interaction
 * source across recompositions, and the unbounded 24dp ripple can spread past the box.
 */
@Composable
fun iconLabel(modifier: Modifier = Modifier, model: CellActionModel?, color: Color) {
    if (model != null) {
        val onClick = model.onClick
        Box(
            modifier = modifier.clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(bounded = false, radius = 24.dp),
                enabled = onClick != null,
                role = Role.Button,
                onClick = onClick ?: {},
            ),
            contentAlignment = Alignment.Center,
        ) {
            // contentDescription is null, so accessibility services do not announce the icon. A
            // missing iconSize falls back to Dimens.iconSize.
            Icon(
                painter = painterResource(model.iconRes),
                contentDescription = null,
                modifier = Modifier.size(model.iconSize ?: Dimens.iconSize),
                tint = color,
            )
        }
    }
}

@Composable
fun textCell(
    modifier: Modifier = Modifier,
    model: AddressSuggestionCell,
    colors: CellColors = cellColors(),
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    horizontalAlignment: Alignment.Horizontal? = Alignment.Start,
    textAlign: TextAlign = TextAlign.Start,
    isSelected: Boolean = false,
    isHighlighted: Boolean = false,
    titleMaxLines: Int = 1,
    subtitleMaxLines: Int = 1,
    titleStyle: TextStyle = AppTypography.strong.body,
    subtitleStyle: TextStyle = AppTypography.regular.body,
    subtitleDecoration: TextDecoration? = null,
    semanticsLabel: String? = null,
) {
    // Passing any semanticsLabel turns on mergeDescendants, so the title and subtitle are exposed
    // as one accessibility node.
    Column(
        modifier = modifier.then(
            Modifier.semantics(mergeDescendants = semanticsLabel != null) {
                // The decompiled code made one more semantics call here when no label was given
                // (R8's u1.v_2.b, a setter without arguments); which one is lost, so none is made.
            }
        ),
        verticalArrangement = verticalArrangement,
        horizontalAlignment = horizontalAlignment ?: Alignment.Start,
    ) {
        // Selection swaps the two colors, highlighting swaps the two styles
        val titleColor = if (isSelected) colors.subtitleColor else colors.titleColor
        // The two flags act on their own. With both isSelected and isHighlighted set, the title
        // takes subtitleColor and subtitleStyle, and the subtitle takes the title's pair.
        val subtitleColor = if (isSelected) colors.titleColor else colors.subtitleColor
        val titleTextStyle = if (isHighlighted) subtitleStyle else titleStyle
        val subtitleTextStyle = if (isHighlighted) titleStyle else subtitleStyle

        // When a highlight is present, its text replaces model.title as the first line.
        val highlight = model.highlight
        // Emphasizes the first occurrence of the query inside the highlighted text
        val highlightedText = if (highlight == null) {
            null
        } else {
            // Only the first occurrence of the query gets the span. For text "12 Oak Road" and
            // query "Oak", start is 3 and end is 6; a query the text does not hold gets no span.
            val start = highlight.text.indexOf(highlight.query)
            val spanStyle = SpanStyle(fontWeight = FontWeight.Bold)
            // coerceAtMost keeps the span from running past the text. When start is -1, this value
            // is never used because the span list is left empty.
            val end = (model.highlight.query.length + start).coerceAtMost(model.highlight.text.length)
            AnnotatedString(
                highlight.text,
                if (start < 0) emptyList() else listOf(AnnotatedString.Range(spanStyle, start, end, "")),
            )
        }
        // With no highlight and a null title, an empty string is shown, and it still takes up the
        // title's line.
        val titleText = highlightedText ?: AnnotatedString(model.title ?: "")

        Text(
            text = titleText,
            color = titleColor,
            textAlign = textAlign,
            overflow = TextOverflow.Ellipsis,
            maxLines = titleMaxLines,
            style = titleTextStyle,
        )
        // The 2dp spacer is added only together with a subtitle, so a cell with just a title has
        // no trailing gap.
        model.subtitle?.let { subtitleText ->
            Spacer(modifier = Modifier.height(2.dp))
            Text(
                text = subtitleText,
                color = subtitleColor,
                textDecoration = subtitleDecoration,
                textAlign = textAlign,
                overflow = TextOverflow.Ellipsis,
                maxLines = subtitleMaxLines,
                style = subtitleTextStyle,
            )
        }
    }
}
