/*
 * Follows the same steps as ViewModelResolver: it builds the default key from OfferViewModelImpl's
 * canonical name and returns the instance held in the store under that key, or creates one through
 * the factory and stores it.
 */
package app.booking.actions

import app.di.ViewModelFactory
import app.offer.OfferViewModelImpl

// Returns the cached view model from the store, or creates and stores a new one.
class ViewModelResolverThree(
    val viewModelStore: androidx.lifecycle.ViewModelStore,
    val factory: ViewModelFactory<OfferViewModelImpl>,
) : Function0<OfferViewModelImpl> {
    override fun invoke(): OfferViewModelImpl {
        val canonicalName = OfferViewModelImpl::class.java.canonicalName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        // The key is fixed per class, for example
        // "androidx.lifecycle.ViewModelProvider.DefaultKey:app.offer.OfferViewModelImpl", so every
        // resolver sharing this store finds the same entry.
        val key = "androidx.lifecycle.ViewModelProvider.DefaultKey:$canonicalName"
        val modelClass = OfferViewModelImpl::class.java
        val cached = viewModelStore[key]
        // A null or foreign entry fails isInstance and falls through to creation; a reused entry
        // is first passed to an OnRequeryFactory if the factory is one.
        if (modelClass.isInstance(cached)) {
            (factory as? androidx.lifecycle.ViewModelProvider.OnRequeryFactory)?.onRequery(cached!!)
            return cached as OfferViewModelImpl
        }
        val rawCreated = if (factory is androidx.lifecycle.w0_2.c_2) {
            (factory as androidx.lifecycle.w0_2.c_2).create(key, OfferViewModelImpl::class.java)
        } else {
            factory.create(OfferViewModelImpl::class.java)
        }
        // The new instance is stored before it is returned, so the next call takes the cached
        // branch.
        viewModelStore.put(key, rawCreated)
        return rawCreated as OfferViewModelImpl
    }
}
