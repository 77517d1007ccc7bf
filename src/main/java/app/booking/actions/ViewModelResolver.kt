/*
 * Looks up an OfferViewModelImpl in a ViewModelStore under a default key built from the class's
 * canonical name. It returns the stored instance if there is one, or creates one through the
 * factory and stores it, so repeated calls on one store give back the same instance.
 */
package app.booking.actions

import app.di.ViewModelFactory
import app.offer.OfferViewModelImpl

// Returns the cached view model from the store, or creates and stores a new one.
class ViewModelResolver(
    val viewModelStore: androidx.lifecycle.ViewModelStore,
    val factory: ViewModelFactory<OfferViewModelImpl>,
) : Function0<OfferViewModelImpl> {
    override fun invoke(): OfferViewModelImpl {
        val canonicalName = OfferViewModelImpl::class.java.canonicalName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        // For example, app.offer.OfferViewModelImpl gives the key
        // "androidx.lifecycle.ViewModelProvider.DefaultKey:app.offer.OfferViewModelImpl".
        val key = "androidx.lifecycle.ViewModelProvider.DefaultKey:$canonicalName"
        val modelClass = OfferViewModelImpl::class.java
        val cached = viewModelStore[key]
        // isInstance is false for null, so a missing key goes on to creation. An OnRequeryFactory
        // is told about a reused instance before it is returned.
        if (modelClass.isInstance(cached)) {
            (factory as? androidx.lifecycle.ViewModelProvider.OnRequeryFactory)?.onRequery(cached!!)
            return cached as OfferViewModelImpl
        }
        // A factory of type c_2 also receives the key; any other factory gets only the class.
        val rawCreated = if (factory is androidx.lifecycle.w0_2.c_2) {
            (factory as androidx.lifecycle.w0_2.c_2).create(key, OfferViewModelImpl::class.java)
        } else {
            factory.create(OfferViewModelImpl::class.java)
        }
        viewModelStore.put(key, rawCreated)
        return rawCreated as OfferViewModelImpl
    }
}
