/*
 * Navigation hooks for the payment-methods flow; goToAddCard delegates to showAddCard, and
 * dismissing the list finishes the flow.
 */
package flow

import com.belronex.core.domain.model.payment.DomainCard
import app.navigation3.ScreenEventHandler
import com.belronex.core.domain.model.DomainNavigationParams

interface ManagePaymentMethodsCallbacks : ScreenEventHandler {
    fun showPaymentMethods()

    fun showAddCard()

    fun goToAddCard() = showAddCard()

    fun showParams(params: DomainNavigationParams.EditCard)

    fun showCardDetails(params: DomainCard)

    fun showEmptyState()

    fun finishFlow()

    fun onPaymentMethodsDismiss() = finishFlow()

    /**
     * start is handleEvent with non-null params, so implementations receive the same dispatch
     * either way.
     */
    suspend fun start(params: DomainNavigationParams) = handleEvent(params)

    fun showCardEdit()

    fun goToCreditCardActions(card: DomainCard)

    fun onCreditCardActionsDismissed()

    fun goToEditCard(params: DomainNavigationParams.EditCard)
}
