package app.booking.actions

import finalization.FinalizationNavigator

/**
 * Each no-argument call forwards to onEditCardDismissed on the bound navigator.
 */
class OnEditCardDismissedAction(
  actions: FinalizationNavigator,
) : Function0<Unit> by actions::onEditCardDismissed
