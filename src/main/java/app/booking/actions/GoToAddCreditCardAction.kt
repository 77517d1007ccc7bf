/*
 * Forwards each no-argument call to goToAddCreditCard on the navigator bound here.
 */
package app.booking.actions

import finalization.FinalizationNavigator as AddressScreenPresenter

class GoToAddCreditCardAction(
  presenter: AddressScreenPresenter,
) : Function0<Unit> by presenter::goToAddCreditCard
