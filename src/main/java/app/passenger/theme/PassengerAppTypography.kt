package app.passenger.theme

import androidx.compose.ui.text.TextStyle

/**
 * All thirteen styles are required; none has a default value.
 */
data class PassengerAppTypography(
    val display1: TextStyle,
    val display2: TextStyle,
    val display3: TextStyle,
    val display4: TextStyle,
    val heading1: TextStyle,
    val heading2: TextStyle,
    val heading3: TextStyle,
    val heading4: TextStyle,
    val buttonText: TextStyle,
    val subHead: TextStyle,
    val bodyText: TextStyle,
    val caption1: TextStyle,
    val caption2: TextStyle
) {
    /**
     * The same thirteen styles under the names AppTypography gives them, in the same order:
     * display, displaySmall, displayLarge and headline1 are display1 to display4, headline2 to
     * headline5 are heading1 to heading4, then labelLarge is buttonText, label subHead,
     * labelSmall bodyText, superscript caption1 and superscriptSmall caption2. [unused] only
     * keeps this constructor apart from the primary one on the JVM.
     */
    constructor(
        display: TextStyle,
        displaySmall: TextStyle,
        displayLarge: TextStyle,
        headline1: TextStyle,
        headline2: TextStyle,
        headline3: TextStyle,
        headline4: TextStyle,
        headline5: TextStyle,
        labelLarge: TextStyle,
        label: TextStyle,
        labelSmall: TextStyle,
        superscript: TextStyle,
        superscriptSmall: TextStyle,
        unused: Unit = Unit
    ) : this(
        display, displaySmall, displayLarge, headline1, headline2, headline3, headline4,
        headline5, labelLarge, label, labelSmall, superscript, superscriptSmall
    )

    companion object {
        /** ThemeHolder's primary and secondary text styles (the ticket card's lines). */
        val primary: PassengerTextStyles get() = ThemeHolder.typography.primary
        val secondary: PassengerTextStyles get() = ThemeHolder.typography.secondary
    }
}
