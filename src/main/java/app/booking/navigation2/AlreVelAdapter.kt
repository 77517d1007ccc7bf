package app.booking.navigation2

import app.history.navigation.HistoryCoordinator
import com.belronex.core.domain.model.DomainNavigationParams

/**
 * Accepts only the AlreVel subtype, narrowing what callers may pass.
 */
class AlreVelAdapter(private val receiver: HistoryCoordinator): (DomainNavigationParams.AlreVel) ->
    Unit {
  override fun invoke(p1: DomainNavigationParams.AlreVel) = receiver.goToAlreVel(p1)
}
