/*
 * Binds the coordinator's goToNotificationSettings as a no-argument function, forwarding each
 * call.
 */
package app.booking.actions

import elnovia.navigation.ElnoViaCoordinator

class GoToNotificationSettingsAction(
  coordinator: ElnoViaCoordinator,
) : Function0<Unit> by coordinator::goToNotificationSettings
