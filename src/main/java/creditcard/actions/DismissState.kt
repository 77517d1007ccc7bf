package creditcard.actions

/**
 * Marker posted through viewState to tell the card action sheet to close.
 */
object DismissState
