/*
 * Function value typed to accept only EditCard params, so callers cannot pass other navigation
 * params; the argument goes unchanged to the payment-methods callbacks.
 */
package app.booking.navigation2

import com.belronex.core.domain.model.DomainNavigationParams
import flow.ManagePaymentMethodsCallbacks

class EditCardAdapter(private val receiver: ManagePaymentMethodsCallbacks): (DomainNavigationParams.EditCard) ->
    Unit {
  override fun invoke(p1: DomainNavigationParams.EditCard) = receiver.goToEditCard(p1)
}
