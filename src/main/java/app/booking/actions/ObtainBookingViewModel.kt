/*
 * Returns the PrebookingRideDetailsViewModel held in the given store, and the factory builds it
 * only when the store has none yet.
 */
package app.booking.actions

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.di.ViewModelFactory
import app.prebooking.PrebookingRideDetailsViewModel

class ObtainBookingViewModel(
  val store: ViewModelStore,
  val factory: ViewModelFactory<PrebookingRideDetailsViewModel>,
) : Function0<PrebookingRideDetailsViewModel> {
  /**
   * A fresh provider each call is harmless because the store keeps the instance, so repeated calls
   * return the same object.
   */
  override fun invoke(): PrebookingRideDetailsViewModel =
    ViewModelProvider(store, factory).get(PrebookingRideDetailsViewModel::class.java)
}
