/*
 * Exposes the coordinator's goToNotificationsPermissionPrompt as a suspend no-argument function.
 */
package app.booking.actions

import elnovia.navigation.ElnoViaCoordinator

class GoToNotificationsPermissionPromptAction(
  coordinator: ElnoViaCoordinator,
) : suspend () -> Unit by coordinator::goToNotificationsPermissionPrompt
