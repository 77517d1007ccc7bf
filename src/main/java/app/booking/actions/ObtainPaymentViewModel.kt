/*
 * Looks up the PaymentCardViewModel in the store, and the factory creates it only on the first
 * request for that store.
 */
package app.booking.actions

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.di.ViewModelFactory
import app.payment.viewmodel.PaymentCardViewModel

class ObtainPaymentViewModel(
  val store: ViewModelStore,
  val factory: ViewModelFactory<PaymentCardViewModel>,
) : Function0<PaymentCardViewModel> {
  /**
   * The instance comes from the store, so a new provider per call returns the same object.
   */
  override fun invoke(): PaymentCardViewModel =
    ViewModelProvider(store, factory).get(PaymentCardViewModel::class.java)
}
