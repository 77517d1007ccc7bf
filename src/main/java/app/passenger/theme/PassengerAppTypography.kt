package app.passenger.theme

import w1.s_2

/**
 * All thirteen styles are required; none has a default value.
 */
data class PassengerAppTypography(
    val display1: s_2,
    val display2: s_2,
    val display3: s_2,
    val display4: s_2,
    val heading1: s_2,
    val heading2: s_2,
    val heading3: s_2,
    val heading4: s_2,
    val buttonText: s_2,
    val subHead: s_2,
    val bodyText: s_2,
    val caption1: s_2,
    val caption2: s_2
)
