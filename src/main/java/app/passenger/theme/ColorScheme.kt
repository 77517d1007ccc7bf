package app.passenger.theme

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color

/**
 * Each constructor value is kept in Compose state, so a composable reading a getter is tracked and
 * recomposes when that state changes. Callers passing arguments by position must follow the
 * constructor order, which differs from the getter order; secondary is the 26th parameter.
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
    reserved1: Color,
    reserved2: Color,
    link: Color,
    accent: Color,
    tint: Color,
    reserved3: Color,
    overlay: Color,
    shadow: Color,
    reserved4: Color,
    reserved5: Color,
    secondary: Color,
    reserved6: Color
) {
    /**
     * The state holders are private; the getters expose only the current value, never the
     * MutableState.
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
    private val iconColor: MutableState<Color> = mutableStateOf(icon)
    private val borderColor: MutableState<Color> = mutableStateOf(border)
    private val hintColor: MutableState<Color> = mutableStateOf(hint)
    private val highlightColor: MutableState<Color> = mutableStateOf(highlight)
    private val reserved1Color: MutableState<Color> = mutableStateOf(reserved1)
    private val reserved2Color: MutableState<Color> = mutableStateOf(reserved2)
    private val linkColor: MutableState<Color> = mutableStateOf(link)
    private val accentColor: MutableState<Color> = mutableStateOf(accent)
    private val tintColor: MutableState<Color> = mutableStateOf(tint)
    private val reserved3Color: MutableState<Color> = mutableStateOf(reserved3)
    private val overlayColor: MutableState<Color> = mutableStateOf(overlay)
    private val shadowColor: MutableState<Color> = mutableStateOf(shadow)
    private val reserved4Color: MutableState<Color> = mutableStateOf(reserved4)
    private val reserved5Color: MutableState<Color> = mutableStateOf(reserved5)
    private val secondaryColor: MutableState<Color> = mutableStateOf(secondary)
    private val reserved6Color: MutableState<Color> = mutableStateOf(reserved6)

    /**
     * Reading value during composition records a state read for recomposition; outside composition
     * it is a plain read.
     */
    val primary: Color
        get() = primaryColor.value
    val secondary: Color
        get() = secondaryColor.value
    val background: Color
        get() = backgroundColor.value
    val surface: Color
        get() = surfaceColor.value
    val error: Color
        get() = errorColor.value
    val onPrimary: Color
        get() = onPrimaryColor.value
    val onSecondary: Color
        get() = onSecondaryColor.value
    val onBackground: Color
        get() = onBackgroundColor.value
    val onSurface: Color
        get() = onSurfaceColor.value
    val onError: Color
        get() = onErrorColor.value
    val divider: Color
        get() = dividerColor.value
    val highlight: Color
        get() = highlightColor.value
    val accent: Color
        get() = accentColor.value
    val tint: Color
        get() = tintColor.value
    val overlay: Color
        get() = overlayColor.value
    val shadow: Color
        get() = shadowColor.value
    val border: Color
        get() = borderColor.value
    val hint: Color
        get() = hintColor.value
    val link: Color
        get() = linkColor.value
    val muted: Color
        get() = mutedColor.value
    val icon: Color
        get() = iconColor.value
}
