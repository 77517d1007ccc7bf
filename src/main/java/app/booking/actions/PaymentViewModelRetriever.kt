/*
 * Supplies on demand the DeliveryOrderViewModel2 from the given ViewModelStore, using the factory
 * only when none is stored yet.
 */
package app.booking.actions

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.di.ViewModelFactory
import app.delivery2.DeliveryOrderViewModel2
import kotlin.jvm.internal.Lambda

/** Resolves the view model from the store under the default provider key. */
class PaymentViewModelRetriever(
    val viewModelStore: ViewModelStore,
    val factory: ViewModelFactory<DeliveryOrderViewModel2>,
) : Lambda<DeliveryOrderViewModel2>(0), () -> DeliveryOrderViewModel2 {
    override fun invoke(): DeliveryOrderViewModel2 {
        // Same key ViewModelProvider.get(Class) would build, so both lookups share one instance; a
        // missing canonical name throws.
        val key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + (DeliveryOrderViewModel2::class.java.canonicalName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels"))
        // Returns the stored instance or one newly made by the factory and kept in the store.
        return ViewModelProvider(viewModelStore, factory).get(key, DeliveryOrderViewModel2::class.java)
    }
}
