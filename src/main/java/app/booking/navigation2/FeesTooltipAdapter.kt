/*
 * Function value that hands the given booking pricing unchanged to the history coordinator's fees
 * tooltip navigation.
 */
package app.booking.navigation2

import app.history.navigation.HistoryCoordinator
import com.belronex.core.domain.model.booking.DomainBookingPricing

class FeesTooltipAdapter(private val receiver: HistoryCoordinator): (DomainBookingPricing) ->
    Unit {
  override fun invoke(p1: DomainBookingPricing) = receiver.goToFeesTooltip(p1)
}
