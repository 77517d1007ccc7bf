package button

/** The ride-tracking screens' cancel button: its text, whether it can be pressed, and its action. */
data class CancelButtonState(val text: String, val enabled: Boolean, val onClick: () -> Unit)
