package app.passenger.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import app.payment.isWithinRange
import app.text.r_2
import com.vip.taxi.R
import languages.b_2
import i0.d3_2
import i0.e0_2
import i0.f0_2
import i6.f_2

/**
 * Reading this with no ProvideColors above it throws. Because it is static, a new provided value
 * would recompose the whole subtree, but ProvideColors always passes the same remembered instance.
 */
val LocalPassengerAppColors = staticCompositionLocalOf<ColorScheme> {
    error("No PassengerAppColors provided")
}

/**
 * Shared fixed palette. ProvideColors copies it into its own instance, so the assignments there
 * never change darkColors or lightColors.
 */
val darkColors = ColorScheme(
    primary = PassengerAppPalette.darkPrimary,
    background = PassengerAppPalette.darkBackground,
    surface = PassengerAppPalette.darkSurface,
    error = PassengerAppPalette.darkError,
    onPrimary = PassengerAppPalette.darkOnPrimary,
    onSecondary = PassengerAppPalette.darkOnSecondary,
    onBackground = PassengerAppPalette.darkOnBackground,
    onSurface = PassengerAppPalette.darkOnSurface,
    onError = PassengerAppPalette.darkOnError,
    divider = PassengerAppPalette.darkDivider,
    muted = PassengerAppPalette.darkMuted,
    icon = PassengerAppPalette.darkIcon,
    border = PassengerAppPalette.darkBorder,
    hint = PassengerAppPalette.darkHint,
    highlight = PassengerAppPalette.darkHighlight,
    primaryVariant = PassengerAppPalette.darkPrimaryVariant,
    secondaryVariant = PassengerAppPalette.darkSecondaryVariant,
    link = PassengerAppPalette.darkLink,
    accent = PassengerAppPalette.darkAccent,
    tint = PassengerAppPalette.darkTint,
    surfaceVariant = PassengerAppPalette.darkSurfaceVariant,
    overlay = PassengerAppPalette.darkOverlay,
    shadow = PassengerAppPalette.darkShadow,
    errorVariant = PassengerAppPalette.darkErrorVariant,
    backgroundVariant = PassengerAppPalette.darkBackgroundVariant,
    secondary = PassengerAppPalette.darkSecondary,
    dividerVariant = PassengerAppPalette.darkDividerVariant,
)

val lightColors = ColorScheme(
    primary = PassengerAppPalette.lightPrimary,
    background = PassengerAppPalette.lightBackground,
    surface = PassengerAppPalette.lightSurface,
    error = PassengerAppPalette.lightError,
    onPrimary = PassengerAppPalette.lightOnPrimary,
    onSecondary = PassengerAppPalette.lightOnSecondary,
    onBackground = PassengerAppPalette.lightOnBackground,
    onSurface = PassengerAppPalette.lightOnSurface,
    onError = PassengerAppPalette.lightOnError,
    divider = PassengerAppPalette.lightDivider,
    muted = PassengerAppPalette.lightMuted,
    icon = PassengerAppPalette.lightIcon,
    border = PassengerAppPalette.lightBorder,
    hint = PassengerAppPalette.lightHint,
    highlight = PassengerAppPalette.lightHighlight,
    primaryVariant = PassengerAppPalette.lightPrimaryVariant,
    secondaryVariant = PassengerAppPalette.lightSecondaryVariant,
    link = PassengerAppPalette.lightLink,
    accent = PassengerAppPalette.lightAccent,
    tint = PassengerAppPalette.lightTint,
    surfaceVariant = PassengerAppPalette.lightSurfaceVariant,
    overlay = PassengerAppPalette.lightOverlay,
    shadow = PassengerAppPalette.lightShadow,
    errorVariant = PassengerAppPalette.lightErrorVariant,
    backgroundVariant = PassengerAppPalette.lightBackgroundVariant,
    secondary = PassengerAppPalette.lightSecondary,
    dividerVariant = PassengerAppPalette.lightDividerVariant,
)

@Composable
fun PassengerAppTheme(darkTheme: Boolean = f_2.w(), content: @Composable () -> Unit) {
    val colorPalette = if (darkTheme) darkColors else lightColors
    // In both branches primary and secondary come from the same brand color resource. Primary and
    // onPrimary are computed again below and passed on with materialColors.
    val materialColors = if (darkTheme) {
        val primary = b_2.q(R.color.clientColorPrimary)
        val secondary = b_2.q(R.color.clientColorPrimary)
        val onPrimary = PassengerAppPalette.onPrimaryFor(
            b_2.q(R.color.clientColorPrimary),
            PassengerAppPalette.darkBackground,
            PassengerAppPalette.darkIcon
        )
        // The arguments are positional, so their order must match the parameters of e0_2. The hex
        // literals here are fixed values and are not taken from the palette.
        e0_2(
            primary,
            b_2.d(0xFF3700B3),
            secondary,
            secondary,
            b_2.d(0xFF121212),
            PassengerAppPalette.darkIcon,
            b_2.d(0xFFCF6679),
            onPrimary,
            r_2.c,
            r_2.f_4,
            PassengerAppPalette.darkBackground,
            r_2.c,
            false
        )
    } else {
        val primary = b_2.q(R.color.clientColorPrimary)
        val secondary = b_2.q(R.color.clientColorPrimary)
        val onPrimary = PassengerAppPalette.onPrimaryFor(
            b_2.q(R.color.clientColorPrimary),
            PassengerAppPalette.lightBackground,
            PassengerAppPalette.lightIcon
        )
        f0_2.d(
            primary = primary,
            secondary = secondary,
            surface = PassengerAppPalette.lightIcon,
            onPrimary = onPrimary,
            onSurface = PassengerAppPalette.lightBackground
        )
    }
    ProvideColors(colorPalette) {
        val background = if (darkTheme) PassengerAppPalette.darkBackground else PassengerAppPalette.lightBackground
        val icon = if (darkTheme) PassengerAppPalette.darkIcon else PassengerAppPalette.lightIcon
        // The brand color is read again here, so primary and onPrimary depend only on darkTheme
        // and the range check, not on the branch values.
        val brandColor = b_2.q(R.color.clientColorPrimary)
        // The brand color is used as primary only when it is within range of the icon color.
        val primary = if (brandColor.isWithinRange(icon)) brandColor else background
        // Same arguments as the call in the branch above for the chosen theme.
        val onPrimary = PassengerAppPalette.onPrimaryFor(b_2.q(R.color.clientColorPrimary), background, icon)
        d3_2.a(
            materialColors.a(primary = primary, onPrimary = onPrimary),
            AppTypography.defaults,
            AppDimensions.padding,
            content
        )
    }
}

@Composable
fun ProvideColors(colors: ColorScheme, content: @Composable () -> Unit) {
    // This remember has no keys, so the block runs only on first composition. Later color changes,
    // such as a dark or light switch, reach this instance only through the assignments below.
    val colorPalette = remember {
        ColorScheme(
            primary = colors.primary,
            background = colors.background,
            surface = colors.surface,
            error = colors.error,
            onPrimary = colors.onPrimary,
            onSecondary = colors.onSecondary,
            onBackground = colors.onBackground,
            onSurface = colors.onSurface,
            onError = colors.onError,
            divider = colors.divider,
            muted = colors.muted,
            icon = colors.icon,
            border = colors.border,
            hint = colors.hint,
            highlight = colors.highlight,
            primaryVariant = colors.primaryVariant,
            secondaryVariant = colors.secondaryVariant,
            link = colors.link,
            accent = colors.accent,
            tint = colors.tint,
            surfaceVariant = colors.surfaceVariant,
            overlay = colors.overlay,
            shadow = colors.shadow,
            errorVariant = colors.errorVariant,
            backgroundVariant = colors.backgroundVariant,
            secondary = colors.secondary,
            dividerVariant = colors.dividerVariant,
        )
    }

    // Keeps the remembered palette in sync with the current colors.
    colorPalette.primary = colors.primary
    // Every ColorScheme field must be assigned here. A field left out keeps its first-composition
    // value after the theme changes.
    colorPalette.background = colors.background
    colorPalette.surface = colors.surface
    colorPalette.error = colors.error
    colorPalette.onPrimary = colors.onPrimary
    colorPalette.onSecondary = colors.onSecondary
    colorPalette.onBackground = colors.onBackground
    colorPalette.onSurface = colors.onSurface
    colorPalette.onError = colors.onError
    colorPalette.divider = colors.divider
    colorPalette.muted = colors.muted
    colorPalette.icon = colors.icon
    colorPalette.border = colors.border
    colorPalette.hint = colors.hint
    colorPalette.highlight = colors.highlight
    colorPalette.primaryVariant = colors.primaryVariant
    colorPalette.secondaryVariant = colors.secondaryVariant
    colorPalette.link = colors.link
    colorPalette.accent = colors.accent
    colorPalette.tint = colors.tint
    colorPalette.surfaceVariant = colors.surfaceVariant
    colorPalette.overlay = colors.overlay
    colorPalette.shadow = colors.shadow
    colorPalette.errorVariant = colors.errorVariant
    colorPalette.backgroundVariant = colors.backgroundVariant
    colorPalette.secondary = colors.secondary
    colorPalette.dividerVariant = colors.dividerVariant

    // The same instance is provided on every recomposition, so the static local never receives a
    // new value.
    CompositionLocalProvider(LocalPassengerAppColors provides colorPalette, content = content)
}
