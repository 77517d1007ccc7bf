package app.navigation

/** Ends the onboarding flow: finishes the current activity, if there is one. */
class DismissFlowRunnable(private val coordinator: OnboardingFlowCoordinatorImpl, private val kind: Int) : Runnable {
    override fun run() {
        coordinator.activityProvider.currentActivity()?.finish()
    }
}
