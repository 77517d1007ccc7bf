package app.passenger.theme

object ThemeHolder {
    private val regularTypography: PassengerAppTypography = AppTypography.regularStyles
    private val semiboldTypography: PassengerAppTypography = AppTypography.semiboldStyles
    private val boldTypography: PassengerAppTypography = AppTypography.boldStyles
    /**
     * Always returns the regular styles, read once when ThemeHolder is first initialized.
     */
    val default: PassengerAppTypography
        get() = regularTypography
}
