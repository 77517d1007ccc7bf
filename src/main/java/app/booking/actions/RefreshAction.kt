package app.booking.actions

import pickup.PickupViewModel2

/**
 * Exposes the view model's refresh as a suspend no-argument function.
 */
class RefreshAction(
  viewModel: PickupViewModel2,
) : suspend () -> Unit by viewModel::refresh
