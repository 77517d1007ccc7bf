/*
 * Returns the PickupViewModel2 kept in a ViewModelStore, building it through the factory and
 * storing it when absent. Later calls on that store return the same instance. A requery-aware
 * factory hears about each reuse.
 */
package app.booking.actions

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.di.ViewModelFactory
import kotlin.jvm.functions.Function0
import pickup.PickupViewModel2

/**
 * Suppressing these checks lets the code name ViewModelProvider factory types that are not
 * otherwise visible.
 */
@Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
class StateViewModelProvider(
    private val viewModelStore: ViewModelStore,
    private val factory: ViewModelFactory<PickupViewModel2>
) : Function0<PickupViewModel2> {

    override fun invoke(): PickupViewModel2 {
        // The key needs a canonical name, which local and anonymous classes lack, so they are
        // rejected.
        val canonicalName = PickupViewModel2::class.java.canonicalName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        // Example: "androidx.lifecycle.ViewModelProvider.DefaultKey:pickup.PickupViewModel2".
        val key = "androidx.lifecycle.ViewModelProvider.DefaultKey:$canonicalName"
        val viewModelClass = PickupViewModel2::class.java
        var viewModel: PickupViewModel2? =
            viewModelStore.get(key) as? PickupViewModel2
        // A missing entry yields null, which isInstance rejects.
        if (viewModelClass.isInstance(viewModel)) {
            if (factory is ViewModelProvider.OnRequeryFactory) {
                (factory as ViewModelProvider.OnRequeryFactory).onRequery(viewModel!!)
            }
            return viewModel!!
        }
        // A keyed factory is given the key as well. The created instance is stored so the next
        // call reuses it.
        return if (factory is ViewModelProvider.KeyedFactory) {
            (factory as ViewModelProvider.KeyedFactory).create(key, viewModelClass)
        } else {
            factory.create(viewModelClass)
        }.also { newViewModel -> viewModelStore.put(key, newViewModel) }
    }
}
