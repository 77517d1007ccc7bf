/*
 * Suspending function value that accepts any DomainNavigationParams, passes them unchanged to the
 * payment-methods callbacks' start, and returns that result as Any? to the caller.
 */
package app.booking.navigation2

import com.belronex.core.domain.model.DomainNavigationParams
import flow.ManagePaymentMethodsCallbacks

class StartManagePaymentMethodsAdapter(private val receiver: ManagePaymentMethodsCallbacks): suspend (DomainNavigationParams) -> Any? {
  override suspend operator fun invoke(params: DomainNavigationParams) = receiver.start(params)
}
