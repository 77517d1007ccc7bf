/*
 * Suspending function value that accepts any DomainNavigationParams, passes them unchanged to the
 * onboarding coordinator's start, and returns that result as Any? to the caller.
 */
package app.booking.navigation2

import app.navigation.OnboardingFlowCoordinator
import com.belronex.core.domain.model.DomainNavigationParams

class StartOnboardingFlowAdapter(private val receiver: OnboardingFlowCoordinator): suspend (DomainNavigationParams) -> Any? {
  override suspend operator fun invoke(params: DomainNavigationParams) = receiver.start(params)
}
