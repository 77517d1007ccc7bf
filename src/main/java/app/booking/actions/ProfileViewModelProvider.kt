/*
 * Provides the OfferViewModel held in a ViewModelStore under a fixed key. If the store has none,
 * the factory creates one and it is stored. Every later call on that store returns the stored
 * object, and a requery-aware factory is told about each reuse.
 */
package app.booking.actions

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.di.ViewModelFactory
import kotlin.jvm.functions.Function0
import viewmodel.OfferViewModel

/**
 * Suppressing these checks allows naming ViewModelProvider factory types that are not otherwise
 * visible.
 */
@Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
class ProfileViewModelProvider(
    private val viewModelStore: ViewModelStore,
    private val factory: ViewModelFactory<OfferViewModel>
) : Function0<OfferViewModel> {

    override fun invoke(): OfferViewModel {
        // A class without a canonical name cannot yield a key, so the call throws
        // IllegalArgumentException.
        val canonicalName = OfferViewModel::class.java.canonicalName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        // Example key: "androidx.lifecycle.ViewModelProvider.DefaultKey:viewmodel.OfferViewModel".
        val key = "androidx.lifecycle.ViewModelProvider.DefaultKey:$canonicalName"
        val viewModelClass = OfferViewModel::class.java
        var viewModel: OfferViewModel? =
            viewModelStore.get(key) as? OfferViewModel
        // An empty slot gives null from the safe cast and so fails this check.
        if (viewModelClass.isInstance(viewModel)) {
            if (factory is ViewModelProvider.OnRequeryFactory) {
                (factory as ViewModelProvider.OnRequeryFactory).onRequery(viewModel!!)
            }
            return viewModel!!
        }
        // A keyed factory receives the key too. The new instance is stored before being returned.
        return if (factory is ViewModelProvider.KeyedFactory) {
            (factory as ViewModelProvider.KeyedFactory).create(key, viewModelClass)
        } else {
            factory.create(viewModelClass)
        }.also { newViewModel -> viewModelStore.put(key, newViewModel) }
    }
}
