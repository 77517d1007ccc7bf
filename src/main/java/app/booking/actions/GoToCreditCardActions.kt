/*
 * Turns goToCreditCardActions into a function taking a DomainCard, forwarding each card to the
 * navigator bound here.
 */
package app.booking.actions

import finalization.FinalizationNavigator as AddressScreenPresenter
import com.belronex.core.domain.model.payment.DomainCard

class GoToCreditCardActions(
  presenter: AddressScreenPresenter,
) : Function1<DomainCard, Unit> by presenter::goToCreditCardActions
