/*
 * Supplies the PickupViewModel2 kept in the given store, created by the factory when missing.
 */
package app.booking.actions

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.di.ViewModelFactory
import pickup.PickupViewModel2

class ObtainRefreshViewModel(
  val store: ViewModelStore,
  val factory: ViewModelFactory<PickupViewModel2>,
) : Function0<PickupViewModel2> {
  /**
   * Repeated calls on one store return the same instance, because the store holds it rather than
   * the provider.
   */
  override fun invoke(): PickupViewModel2 =
    ViewModelProvider(store, factory).get(PickupViewModel2::class.java)
}
