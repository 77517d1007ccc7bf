/*
 * Supplies on demand the DeliveryOrderViewModel2 held in the given ViewModelStore, building it
 * through the injected factory on first request.
 */
package app.booking.actions

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.di.ViewModelFactory
import app.delivery2.DeliveryOrderViewModel2
import kotlin.jvm.internal.Lambda

/** Resolves the view model from the store under the default provider key. */
class PaymentViewModelGetter(
    val viewModelStore: ViewModelStore,
    val factory: ViewModelFactory<DeliveryOrderViewModel2>,
) : Lambda<DeliveryOrderViewModel2>(0), () -> DeliveryOrderViewModel2 {
    override fun invoke(): DeliveryOrderViewModel2 {
        // Matches the default key ViewModelProvider.get(Class) uses, ending in the canonical name;
        // local or anonymous classes raise IllegalArgumentException.
        val key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + (DeliveryOrderViewModel2::class.java.canonicalName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels"))
        // Reuses the stored instance under this key, otherwise creates and stores one via the
        // factory.
        return ViewModelProvider(viewModelStore, factory).get(key, DeliveryOrderViewModel2::class.java)
    }
}
