package app.booking.actions

import app.navigation3.AddressScreenPresenter

/**
 * Exposes the presenter's onRatingDismissed as a suspend no-argument function.
 */
class OnRatingDismissedAction(
  presenter: AddressScreenPresenter,
) : suspend () -> Unit by presenter::onRatingDismissed
