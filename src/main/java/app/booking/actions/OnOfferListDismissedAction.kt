package app.booking.actions

import app.navigation3.AddressScreenPresenter

/**
 * Each no-argument call forwards to onOfferListDismissed on the bound presenter.
 */
class OnOfferListDismissedAction(
  presenter: AddressScreenPresenter,
) : Function0<Unit> by presenter::onOfferListDismissed
