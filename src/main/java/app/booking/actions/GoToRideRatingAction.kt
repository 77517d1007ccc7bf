/*
 * Each no-argument call forwards to goToRideRating on the bound coordinator.
 */
package app.booking.actions

import elnovia.navigation.ElnoViaCoordinator

class GoToRideRatingAction(
  coordinator: ElnoViaCoordinator,
) : Function0<Unit> by coordinator::goToRideRating
