package onboarding

import android.app.Application
import app.navigation.OnboardingFlowCoordinator
import app.payment.FlowActivityViewModel
import app.session2.Loader

/**
 * The onboarding screen's view model: reads the navigation params once and starts the onboarding
 * flow, which opens the first step still missing.
 */
class OnboardingViewModel(
    application: Application,
    loader: Loader,
    coordinator: OnboardingFlowCoordinator,
) : FlowActivityViewModel(application, loader, { params -> coordinator.start(params) }) {

    fun start() = loadOnce()
}
