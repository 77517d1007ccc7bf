/*
 * Exposes the coordinator's dismissNotificationsPermissionPrompt as a plain no-argument function
 * through interface delegation.
 */
package app.booking.actions

import elnovia.navigation.ElnoViaCoordinator

class DismissNotificationsPermissionPromptAction(
  coordinator: ElnoViaCoordinator,
) : Function0<Unit> by coordinator::dismissNotificationsPermissionPrompt
