package app.booking.actions

import viewmodel.OfferViewModel

/**
 * A payment-method update triggers the view model's refresh with no arguments.
 */
class OnPaymentMethodUpdatedAction(
  viewModel: OfferViewModel,
) : Function0<Unit> by viewModel::refresh
