/*
 * Returns the OfferViewModelImpl cached in the given store, and the factory runs only when it is
 * absent.
 */
package app.booking.actions

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.di.ViewModelFactory
import app.offer.OfferViewModelImpl

class ObtainTripViewModel(
  val store: ViewModelStore,
  val factory: ViewModelFactory<OfferViewModelImpl>,
) : Function0<OfferViewModelImpl> {
  /**
   * The instance lives in the store, so each call on the same store returns one object.
   */
  override fun invoke(): OfferViewModelImpl =
    ViewModelProvider(store, factory).get(OfferViewModelImpl::class.java)
}
