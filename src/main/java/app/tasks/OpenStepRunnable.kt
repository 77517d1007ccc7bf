package app.tasks

import app.navigation.OnboardingFlowCoordinatorImpl
import app.navigation.openStep
import com.vip.taxi.R

/** Every step is done: opens the last one, the notification-permission prompt. */
class OpenStepRunnable(private val coordinator: OnboardingFlowCoordinatorImpl, private val kind: Int) : Runnable {
    override fun run() {
        coordinator.openStep(R.id.nav_graph_onboarding_action_notification_permission, R.id.nav_graph_onboarding_notification_permission)
    }
}
