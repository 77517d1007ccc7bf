/*
 * Binds goToAssigningDriverCustomCancellationReason to a no-argument function, so each call
 * forwards there unchanged.
 */
package app.booking.actions

import elnovia.navigation.ElnoViaCoordinator

class GoToAssigningDriverCustomCancellationReasonAction(
  coordinator: ElnoViaCoordinator,
) : Function0<Unit> by coordinator::goToAssigningDriverCustomCancellationReason
