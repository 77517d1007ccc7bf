/*
 * Gives screens a second entry point to the theme. typography is a HolderTypography built from
 * PassengerAppTheme.typography on first read and then kept; colors and inputColors read the
 * provided ColorScheme and so need the PassengerAppTheme provider above; shapes wraps
 * MaterialTheme.shapes in a new HolderShapes on each read. The style shortcuts at the end all come
 * from that one cached typography.
 */
package app.passenger.theme

import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Shapes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.text.TextStyle

object ThemeHolder {
    private val regularTypography: PassengerAppTypography = AppTypography.regularStyles
    private val semiboldTypography: PassengerAppTypography = AppTypography.semiboldStyles
    private val boldTypography: PassengerAppTypography = AppTypography.boldStyles
    val default: PassengerAppTypography
        get() = regularTypography

    /** Text styles by role: ThemeHolder.typography.body, .caption, .button, .primary.title ... */
    val typography: HolderTypography by lazy { HolderTypography(PassengerAppTheme.typography) }

    val colors: ColorScheme
        @Composable @ReadOnlyComposable get() = LocalPassengerAppColors.current

    val inputColors: ColorScheme
        @Composable @ReadOnlyComposable get() = LocalPassengerAppColors.current

    val shapes: HolderShapes
        @Composable @ReadOnlyComposable get() = HolderShapes(MaterialTheme.shapes)

    /**
     * default is the Normal-weight body1 group, so titleStyle is body1 at SemiBold, from
     * maxOf(Normal, SemiBold).
     */
    val titleStyle: TextStyle get() = typography.default.title
    val subtitleStyle: TextStyle get() = typography.default.regular
    val textStyle: TextStyle get() = typography.body
    val hintStyle: TextStyle get() = typography.caption
    val textStyles: PassengerTextStyles get() = typography.default
    val titleStyles: PassengerTextStyles get() = typography.primary
    val typos: PassengerTextStyles get() = typography.default
    /**
     * secondary is the caption group, so these styles are caption sized, not body1.
     */
    val secondaryTypography: PassengerTextStyles get() = typography.secondary
}

/** Material shapes plus the input-field shape: ThemeHolder.shapes.small, .medium, .input. */
class HolderShapes(base: Shapes) {
    val small: CornerBasedShape = base.small
    val medium: CornerBasedShape = base.medium
    val large: CornerBasedShape = base.large
    /**
     * The same shape object as small.
     */
    val input: CornerBasedShape = base.small
}

/**
 * ThemeHolder's text styles: body and caption are plain styles here, the groups (default,
 * primary, secondary) carry the weights.
 */
class HolderTypography(styles: PassengerTypography) {
    /**
     * Each value is read from PassengerTypography once, at construction, and not rebuilt
     * afterwards.
     */
    val body: TextStyle = styles.body.regular
    val caption: TextStyle = styles.caption.regular
    val overline: TextStyle = styles.caption2
    val button: TextStyle = styles.buttonText
    /**
     * link is body1 at Medium, the label of a Normal group; sectionHeader below is caption at
     * SemiBold.
     */
    val link: TextStyle = styles.body.label
    val sectionHeader: TextStyle = styles.caption.header
    val bodyStyle: TextStyle = styles.bodyStyle
    val labelStyle: TextStyle = styles.labelStyle
    val title: TextStyle = styles.title
    val default: PassengerTextStyles = styles.regular
    val medium: PassengerTextStyles = styles.medium
    val primary: PassengerTextStyles = styles.primary
    val secondary: PassengerTextStyles = styles.caption
}
