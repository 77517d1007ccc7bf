/*
 * Holds the app's 27 theme colours, each in its own Compose MutableState, so a composable that
 * reads one property is recomposed when that colour is set and not when the others change.
 * ProvideColors in PassengerAppTheme.kt keeps one remembered instance per call site and copies new
 * values into it through the setters, and the read-only role properties resolve to these slots on
 * every read. darkColors and lightColors are the two stock instances built from
 * PassengerAppPalette.
 */
package app.passenger.theme

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color

/**
 * Parameter order differs from the property order below, with secondary near the end, so any
 * caller passing values by position must follow this list; the shown callers all pass them by
 * name.
 */
class ColorScheme(
    primary: Color,
    background: Color,
    surface: Color,
    error: Color,
    onPrimary: Color,
    onSecondary: Color,
    onBackground: Color,
    onSurface: Color,
    onError: Color,
    divider: Color,
    muted: Color,
    icon: Color,
    border: Color,
    hint: Color,
    highlight: Color,
    primaryVariant: Color,
    secondaryVariant: Color,
    link: Color,
    accent: Color,
    tint: Color,
    surfaceVariant: Color,
    overlay: Color,
    shadow: Color,
    errorVariant: Color,
    backgroundVariant: Color,
    secondary: Color,
    dividerVariant: Color
) {
    /**
     * Each slot is read and written through the public property of the same colour; reading .value
     * during composition subscribes the reader, and writing it schedules recomposition of those
     * readers only.
     */
    private val primaryColor: MutableState<Color> = mutableStateOf(primary)
    private val backgroundColor: MutableState<Color> = mutableStateOf(background)
    private val surfaceColor: MutableState<Color> = mutableStateOf(surface)
    private val errorColor: MutableState<Color> = mutableStateOf(error)
    private val onPrimaryColor: MutableState<Color> = mutableStateOf(onPrimary)
    private val onSecondaryColor: MutableState<Color> = mutableStateOf(onSecondary)
    private val onBackgroundColor: MutableState<Color> = mutableStateOf(onBackground)
    private val onSurfaceColor: MutableState<Color> = mutableStateOf(onSurface)
    private val onErrorColor: MutableState<Color> = mutableStateOf(onError)
    private val dividerColor: MutableState<Color> = mutableStateOf(divider)
    private val mutedColor: MutableState<Color> = mutableStateOf(muted)
    private val iconState: MutableState<Color> = mutableStateOf(icon)
    private val borderColor: MutableState<Color> = mutableStateOf(border)
    private val hintColor: MutableState<Color> = mutableStateOf(hint)
    private val highlightColor: MutableState<Color> = mutableStateOf(highlight)
    /**
     * reserved1 to reserved6 hold primaryVariant, secondaryVariant, surfaceVariant, errorVariant,
     * backgroundVariant and dividerVariant, in that order; the accessors further down depend on
     * that pairing.
     */
    private val reserved1Color: MutableState<Color> = mutableStateOf(primaryVariant)
    private val reserved2Color: MutableState<Color> = mutableStateOf(secondaryVariant)
    private val linkColor: MutableState<Color> = mutableStateOf(link)
    private val accentColor: MutableState<Color> = mutableStateOf(accent)
    private val tintColor: MutableState<Color> = mutableStateOf(tint)
    private val reserved3Color: MutableState<Color> = mutableStateOf(surfaceVariant)
    private val overlayColor: MutableState<Color> = mutableStateOf(overlay)
    private val shadowColor: MutableState<Color> = mutableStateOf(shadow)
    private val reserved4Color: MutableState<Color> = mutableStateOf(errorVariant)
    private val reserved5Color: MutableState<Color> = mutableStateOf(backgroundVariant)
    private val secondaryColor: MutableState<Color> = mutableStateOf(secondary)
    private val reserved6Color: MutableState<Color> = mutableStateOf(dividerVariant)

    /**
     * Setters write the state in place instead of replacing the scheme, which is how ProvideColors
     * updates the theme without ever providing a new object.
     */
    var primary: Color
        get() = primaryColor.value
        set(value) { primaryColor.value = value }
    var secondary: Color
        get() = secondaryColor.value
        set(value) { secondaryColor.value = value }
    var background: Color
        get() = backgroundColor.value
        set(value) { backgroundColor.value = value }
    var surface: Color
        get() = surfaceColor.value
        set(value) { surfaceColor.value = value }
    var error: Color
        get() = errorColor.value
        set(value) { errorColor.value = value }
    var onPrimary: Color
        get() = onPrimaryColor.value
        set(value) { onPrimaryColor.value = value }
    var onSecondary: Color
        get() = onSecondaryColor.value
        set(value) { onSecondaryColor.value = value }
    var onBackground: Color
        get() = onBackgroundColor.value
        set(value) { onBackgroundColor.value = value }
    var onSurface: Color
        get() = onSurfaceColor.value
        set(value) { onSurfaceColor.value = value }
    var onError: Color
        get() = onErrorColor.value
        set(value) { onErrorColor.value = value }
    var divider: Color
        get() = dividerColor.value
        set(value) { dividerColor.value = value }
    var highlight: Color
        get() = highlightColor.value
        set(value) { highlightColor.value = value }
    var accent: Color
        get() = accentColor.value
        set(value) { accentColor.value = value }
    var tint: Color
        get() = tintColor.value
        set(value) { tintColor.value = value }
    var overlay: Color
        get() = overlayColor.value
        set(value) { overlayColor.value = value }
    var shadow: Color
        get() = shadowColor.value
        set(value) { shadowColor.value = value }
    var border: Color
        get() = borderColor.value
        set(value) { borderColor.value = value }
    var hint: Color
        get() = hintColor.value
        set(value) { hintColor.value = value }
    var link: Color
        get() = linkColor.value
        set(value) { linkColor.value = value }
    var muted: Color
        get() = mutedColor.value
        set(value) { mutedColor.value = value }
    var icon: Color
        get() = iconState.value
        set(value) { iconState.value = value }

    // The six variants kept in the reserved slots of the constructor.
    var primaryVariant: Color
        get() = reserved1Color.value
        set(value) { reserved1Color.value = value }
    var secondaryVariant: Color
        get() = reserved2Color.value
        set(value) { reserved2Color.value = value }
    var surfaceVariant: Color
        get() = reserved3Color.value
        set(value) { reserved3Color.value = value }
    var errorVariant: Color
        get() = reserved4Color.value
        set(value) { reserved4Color.value = value }
    var backgroundVariant: Color
        get() = reserved5Color.value
        set(value) { reserved5Color.value = value }
    var dividerVariant: Color
        get() = reserved6Color.value
        set(value) { reserved6Color.value = value }

    // Role names the screens use. In this scheme background is the main text colour and icon the
    // page surface (see PassengerAppTheme), so the roles map onto those.
    val text: Color get() = background
    /**
     * These role names are getters with no storage of their own: setting background, for example,
     * changes text, textPrimary, headerText and inputText together on their next read.
     */
    val textPrimary: Color get() = background
    val headerText: Color get() = background
    val inputText: Color get() = background
    /**
     * textSecondary, secondaryText and label all resolve to surface.
     */
    val textSecondary: Color get() = surface
    val secondaryText: Color get() = surface
    val stroke: Color get() = border
    val outline: Color get() = border
    val inputBorder: Color get() = border
    /**
     * Cards and cells read icon, the page surface, so they share the page's fill unless icon is
     * changed.
     */
    val cardBackground: Color get() = icon
    val cellBackground: Color get() = icon
    /**
     * inputBackground and iconBackground both read highlight.
     */
    val inputBackground: Color get() = highlight
    val iconBackground: Color get() = highlight
    val iconTint: Color get() = onSecondary
    val iconColor: Color get() = onSecondary
    /**
     * onAccent reads muted, which both stock palettes set to the same value, 0xFFFFFFFF.
     */
    val onAccent: Color get() = muted
    val buttonBackground: Color get() = primary
    val sectionDivider: Color get() = divider
    val cursor: Color get() = primary
    val label: Color get() = surface
    val subtitle: Color get() = onSurface
    /**
     * errorBackground and header read reserved slots, errorVariant and surfaceVariant, not error
     * or surface.
     */
    val errorBackground: Color get() = errorVariant
    val errorHint: Color get() = error
    val header: Color get() = surfaceVariant

    // Getter-style calls some screens make.
    @JvmName("secondaryColor")
    fun getSecondary(): Color = secondary
    @JvmName("mutedColor")
    fun getMuted(): Color = muted
    @JvmName("dividerColor")
    fun getDivider(): Color = divider
}
