/*
 * Run when posted, it moves onboarding on through openStep and the e-mail step's global action.
 */
package app.navigation

import com.vip.taxi.R

/** Opens the e-mail step. */
class DismissStepRunnable(private val coordinator: OnboardingFlowCoordinatorImpl, private val kind: Int) : Runnable {
    override fun run() {
        // Does nothing if the e-mail destination is already current or no nav host is found.
        coordinator.openStep(R.id.nav_graph_onboarding_action_email, R.id.nav_graph_onboarding_email)
    }
}
