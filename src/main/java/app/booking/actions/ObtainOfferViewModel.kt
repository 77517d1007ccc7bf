/*
 * Gets the PairingFinalizationViewModelImpl from the given store, and the factory is used only if
 * no instance of that class is stored yet.
 */
package app.booking.actions

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.di.ViewModelFactory
import app.pairing.finalization.PairingFinalizationViewModelImpl

class ObtainOfferViewModel(
  val store: ViewModelStore,
  val factory: ViewModelFactory<PairingFinalizationViewModelImpl>,
) : Function0<PairingFinalizationViewModelImpl> {
  /**
   * The store, keyed by class, keeps the instance, so every call on the same store yields one
   * shared object.
   */
  override fun invoke(): PairingFinalizationViewModelImpl =
    ViewModelProvider(store, factory).get(PairingFinalizationViewModelImpl::class.java)
}
