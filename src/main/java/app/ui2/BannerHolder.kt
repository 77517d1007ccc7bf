/*
 * Renders promotional or status banners in Compose: ObserveBanner collects a BannerModel from
 * LiveData, BannerCard picks colors and options from the model's type, BannerContent bundles those
 * colors into BannerColors, and BannerLayout draws a bordered box around a CellRow. Data flows one
 * way down this chain, and each level only forwards or fills in parameters for the next. The
 * shape, line limits and spacing chosen in BannerCard reach the final layout unchanged.
 */
package app.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LiveData
import app.cell.CellActionModel
import app.passenger.theme.Dimens
import app.passenger.theme.PassengerAppTheme
import app.passenger.theme.ThemeHolder
import app.toolbar.BannerColors
import app.toolbar.BannerModel
import com.vip.taxi.R

/**
 * observeAsState yields null until the LiveData holds a value, and nothing is drawn while it is
 * null. onBannerUpdated runs on every composition of this function, whether or not a banner was
 * drawn.
 */
@Composable
fun ObserveBanner(
    modifier: Modifier = Modifier,
    liveData: LiveData<BannerModel>,
    onBannerUpdated: () -> Unit,
) {
    val banner = liveData.observeAsState().value
    banner?.let {
        BannerCard(
            modifier = modifier,
            model = it,
        )
    }
    onBannerUpdated()
}

/**
 * Combines the cell colors with showJTab and endPaddingL into one BannerColors value. Every other
 * parameter is passed to BannerLayout as received.
 */
@Composable
fun BannerContent(
    modifier: Modifier = Modifier,
    model: CellActionModel,
    rowContent: (@Composable (Modifier) -> Unit)? = null,
    showJTab: Color,
    startIconWidth: Dp = Dimens.iconSpacing,
    startBorder: Boolean = false,
    cornerRadius: Int = 1,
    endPadding: Int = 1,
    startPadding: CornerBasedShape = ThemeHolder.shapes.small,
    endPaddingL: Color = Color.Transparent,
    colors: SimpleCellColors,
    textStyle: TextStyle = ThemeHolder.typography.primary.body,
    subtitleStyle: TextStyle = ThemeHolder.typography.secondary.body,
) {
    BannerLayout(
        modifier = modifier,
        startIconWidth = startIconWidth,
        model = model,
        rowContent = rowContent,
        colors = BannerColors(colors, showJTab, endPaddingL),
        startBorder = startBorder,
        cornerRadius = cornerRadius,
        endPadding = endPadding,
        startPadding = startPadding,
        textStyle = textStyle,
        subtitleStyle = subtitleStyle,
    )
}

/**
 * The branch is chosen by the position of model.type in its enum, so reordering the enum constants
 * changes which styling each banner gets. Any position above 4 renders nothing.
 */
@Composable
fun BannerCard(
    modifier: Modifier = Modifier,
    model: BannerModel,
    startIcon: Int = 2,
    endIcon: Int = 2,
    color: Color? = null,
    tint: Boolean? = null,
    shape: CornerBasedShape? = null,
    textStyle: TextStyle = ThemeHolder.typography.primary.body,
) {
    // A caller-supplied shape wins; otherwise the theme's medium shape is used for both the border
    // and the background.
    val cellShape = shape ?: ThemeHolder.shapes.medium
    // Text and icon always use the theme text color here, while background and border take the
    // optional color when one is given.
    val colors = SimpleCellColors(
        textColor = PassengerAppTheme.colors.text,
        iconColor = PassengerAppTheme.colors.text,
        backgroundColor = color ?: PassengerAppTheme.colors.text,
        borderColor = color ?: PassengerAppTheme.colors.text,
    )

    // Background and styling depend on the banner type
    when (model.type.ordinal) {
        0 -> BannerContent(
            modifier = modifier,
            model = model.cell,
            showJTab = PassengerAppTheme.colors.surface,
            cornerRadius = startIcon,
            endPadding = endIcon,
            startPadding = cellShape,
            colors = colors,
            textStyle = textStyle,
        )
        // With tint left null, startBorder becomes true, so this type centers its text unless the
        // caller passes tint = false.
        1 -> BannerContent(
            modifier = modifier,
            model = model.cell,
            startBorder = tint ?: true,
            showJTab = PassengerAppTheme.colors.accent,
            cornerRadius = startIcon,
            endPadding = endIcon,
            startPadding = cellShape,
            colors = colors,
            textStyle = textStyle,
        )
        2 -> BannerContent(
            modifier = modifier,
            model = model.cell,
            showJTab = PassengerAppTheme.colors.primary,
            cornerRadius = startIcon,
            endPadding = endIcon,
            startPadding = cellShape,
            colors = colors,
            textStyle = textStyle,
        )
        3 -> BannerContent(
            modifier = modifier,
            model = model.cell,
            showJTab = PassengerAppTheme.colors.secondary,
            cornerRadius = startIcon,
            endPadding = endIcon,
            startPadding = cellShape,
            colors = colors,
            textStyle = textStyle,
        )
        // This type ignores the color and tint arguments: it uses inverted text colors, a
        // translucent primary showJTab, wider icon spacing, title typography and the rating
        // samples' row content in the end slot.
        4 -> BannerContent(
            modifier = modifier,
            model = model.cell,
            colors = SimpleCellColors(
                textColor = PassengerAppTheme.invertedColors.text,
                iconColor = PassengerAppTheme.invertedColors.text,
            ),
            showJTab = PassengerAppTheme.colors.primary.copy(alpha = 0.1f),
            startIconWidth = Dimens.bannerIconSpacing,
            endPaddingL = PassengerAppTheme.colors.primary,
            textStyle = PassengerAppTheme.typography.primary.title,
            subtitleStyle = PassengerAppTheme.typography.primary.body,
            rowContent = RatingSamples.rowContent,
            cornerRadius = startIcon,
            endPadding = endIcon,
            startPadding = cellShape,
        )
        else -> {}
    }
}

@Composable
fun BannerLayout(
    modifier: Modifier = Modifier,
    startIconWidth: Dp = Dimens.iconSpacing,
    model: CellActionModel,
    rowContent: (@Composable (Modifier) -> Unit)? = null,
    colors: BannerColors,
    startBorder: Boolean = false,
    cornerRadius: Int = 1,
    endPadding: Int = 1,
    startPadding: CornerBasedShape = ThemeHolder.shapes.small,
    textStyle: TextStyle = ThemeHolder.typography.primary.body,
    subtitleStyle: TextStyle = ThemeHolder.typography.secondary.body,
) {
    // The 1dp border and the background are both shaped by startPadding, so the outline and the
    // fill share the same corners.
    Box(
        modifier = modifier
            .border(1.dp, colors.borderColor, startPadding)
            .background(colors.backgroundColor, startPadding),
    ) {
        // With no start icon, CellRow receives no start slot at all, and the text padding below
        // makes up the inset instead.
        val startContent: (@Composable (Modifier) -> Unit)? =
            if (model.startIcon == null) {
                null
            } else {
                { iconModifier ->
                    CellIcon(
                        iconModifier.then(Modifier.padding(start = startIconWidth)),
                        model.startIcon,
                        colors.cellColors.iconColor,
                    )
                }
            }

        // Custom row content takes precedence over the model's end icon
        val endContent: (@Composable (Modifier) -> Unit)? =
            if (rowContent != null) {
                { endModifier ->
                    rowContent(endModifier.then(Modifier.padding(end = startIconWidth)))
                }
            } else {
                // Reading the end icon into a local once means the value checked against null is
                // the same value used inside the lambda.
                val endIcon = model.endIcon
                if (endIcon != null) {
                    { endModifier ->
                        CellIcon(
                            endModifier.then(Modifier.padding(end = startIconWidth)),
                            endIcon,
                            colors.cellColors.borderColor,
                        )
                    }
                } else {
                    // Neither row content nor an end icon leaves the end slot empty.
                    null
                }
            }

        CellRow(
            Modifier.fillMaxWidth(),
            startContent,
            { contentModifier ->
                val horizontalAlignment = if (startBorder) Alignment.CenterHorizontally else null
                // startBorder switches on both horizontal centering and centered text together.
                // When it is false, both are null, which leaves CellText's own defaults.
                val textAlign = if (startBorder) TextAlign.Center else null
                // Without a start icon, the text is inset on the start side by startIconWidth, so
                // it lines up where an icon would have ended. With an icon, it gets the default
                // padding on both sides.
                val textModifier = if (model.startIcon == null) {
                    Modifier
                        .padding(start = startIconWidth, end = dimensionResource(R.dimen.padding_default))
                        .then(contentModifier)
                } else {
                    Modifier
                        .padding(horizontal = dimensionResource(R.dimen.padding_default))
                        .then(contentModifier)
                }
                // cornerRadius and endPadding act as the title and subtitle line limits.
                // BannerCard passes its startIcon and endIcon, which both default to 2, so a
                // default banner shows at most two title lines and two subtitle lines.
                CellText(
                    textModifier,
                    model,
                    colors.cellColors,
                    horizontalAlignment = horizontalAlignment,
                    textAlign = textAlign,
                    titleMaxLines = cornerRadius,
                    subtitleMaxLines = endPadding,
                    titleStyle = textStyle,
                    subtitleStyle = subtitleStyle,
                )
            },
            endContent,
            startIconWidth,
            onClick = model.onClick,
        )
    }
}
