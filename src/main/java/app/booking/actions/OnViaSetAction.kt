package app.booking.actions

import app.prebooking.PrebookingRideDetailsViewModel

/**
 * Each no-argument call forwards to the view model's onViaSet.
 */
class OnViaSetAction(
  viewModel: PrebookingRideDetailsViewModel,
) : Function0<Unit> by viewModel::onViaSet
