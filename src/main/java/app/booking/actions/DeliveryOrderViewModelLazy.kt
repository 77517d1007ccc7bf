/*
 * Supplies a DeliveryOrderViewModel2 on demand: each call asks a ViewModelProvider over the given
 * store, which returns the instance already kept there or has the factory create one.
 */
package app.booking.actions

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.delivery2.DeliveryOrderViewModel2
import app.di.ViewModelFactory
import kotlin.jvm.internal.Lambda

internal class DeliveryOrderViewModelLazy(
    private val store: ViewModelStore,
    private val factory: ViewModelFactory<DeliveryOrderViewModel2>
) : Lambda<DeliveryOrderViewModel2>(0), Function0<DeliveryOrderViewModel2> {

    override fun invoke(): DeliveryOrderViewModel2 {
        return ViewModelProvider(store, factory).get(DeliveryOrderViewModel2::class.java)
    }
}
