/*
 * When run, asks the onboarding flow coordinator to navigate by the names action id to the names
 * destination id.
 */
package app.tasks

import app.navigation.OnboardingFlowCoordinatorImpl
import app.navigation.openStep
import com.vip.taxi.R

/** Opens the names step. */
class RefreshStepRunnable(private val coordinator: OnboardingFlowCoordinatorImpl, private val kind: Int) : Runnable {
    override fun run() {
        coordinator.openStep(R.id.nav_graph_onboarding_action_names, R.id.nav_graph_onboarding_names)
    }
}
