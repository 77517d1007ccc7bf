package app.booking.actions

import finalization.FinalizationNavigator

/**
 * Targets the same onEditCardDismissed as OnEditCardDismissedAction, under a separate type.
 */
class OnEditCardDismissedCopyAction(
  actions: FinalizationNavigator,
) : Function0<Unit> by actions::onEditCardDismissed
