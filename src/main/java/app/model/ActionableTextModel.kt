package app.model

/** A tappable text (ActionableTextButton): what it says, whether it can be tapped, and what it does. */
interface ActionableTextModel {
    val text: String
    val enabled: Boolean
    val onClick: () -> Unit
}
