package app.startup

import app.navigation.OnboardingFlowCoordinatorImpl
import com.vip.taxi.R

/** Sets the onboarding graph on the onboarding nav host, unless it already has one. */
class StartFlowRunnable(private val coordinator: OnboardingFlowCoordinatorImpl, private val kind: Int) : Runnable {
    override fun run() {
        val navController = coordinator.findNavController() ?: return
        if (navController.currentDestination == null) navController.setGraph(R.navigation.nav_graph_onboarding)
    }
}
