/*
 * Follows the same steps as ViewModelResolver: it returns the OfferViewModelImpl stored under the
 * class's default key, or creates one through the factory and stores it under that key.
 */
package app.booking.actions

import app.di.ViewModelFactory
import app.offer.OfferViewModelImpl

// Returns the cached view model from the store, or creates and stores a new one.
class ViewModelResolverTwo(
    val viewModelStore: androidx.lifecycle.ViewModelStore,
    val factory: ViewModelFactory<OfferViewModelImpl>,
) : Function0<OfferViewModelImpl> {
    override fun invoke(): OfferViewModelImpl {
        val canonicalName = OfferViewModelImpl::class.java.canonicalName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        // With canonical name app.offer.OfferViewModelImpl, the key becomes
        // "androidx.lifecycle.ViewModelProvider.DefaultKey:app.offer.OfferViewModelImpl".
        val key = "androidx.lifecycle.ViewModelProvider.DefaultKey:$canonicalName"
        val modelClass = OfferViewModelImpl::class.java
        val cached = viewModelStore[key]
        // A missing entry is null, which fails isInstance, so it leads to creation. A factory that
        // is an OnRequeryFactory gets onRequery for a reused instance.
        if (modelClass.isInstance(cached)) {
            (factory as? androidx.lifecycle.ViewModelProvider.OnRequeryFactory)?.onRequery(cached!!)
            return cached as OfferViewModelImpl
        }
        // Only a c_2 factory is also given the key; other factories receive just the class.
        val rawCreated = if (factory is androidx.lifecycle.w0_2.c_2) {
            (factory as androidx.lifecycle.w0_2.c_2).create(key, OfferViewModelImpl::class.java)
        } else {
            factory.create(OfferViewModelImpl::class.java)
        }
        viewModelStore.put(key, rawCreated)
        return rawCreated as OfferViewModelImpl
    }
}
