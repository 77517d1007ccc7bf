package app.navigation

/**
 * Opens an onboarding step in the onboarding nav host through its global action, which clears the
 * steps before it (they are saved and not gone back to). Does nothing when the step is already on top
 * or no nav host is current.
 */
fun OnboardingFlowCoordinatorImpl.openStep(action: Int, destination: Int) {
    val navController = findNavController() ?: return
    if (navController.currentDestination?.id != destination) navController.navigate(action)
}
