package app.booking.actions

import elnovia.navigation.ElnoViaCoordinator

/**
 * Navigates to the store.
 */
internal class GoToStoreAction(coordinator: ElnoViaCoordinator) : suspend () -> Unit by coordinator::goToStore
