/*
 * Supplies the OfferViewModelImpl kept in a ViewModelStore. Each call looks up a fixed key and
 * reuses the stored instance if there is one. Otherwise it builds one through the factory and
 * stores it, so later calls on the same store return that same object.
 */
package app.booking.actions

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.di.ViewModelFactory
import app.offer.OfferViewModelImpl
import kotlin.jvm.functions.Function0

@Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
class CustomFieldsViewModelProvider(
    private val viewModelStore: ViewModelStore,
    private val factory: ViewModelFactory<OfferViewModelImpl>
) : Function0<OfferViewModelImpl> {

    override fun invoke(): OfferViewModelImpl {
        // Local and anonymous classes have no canonical name, so no key can be formed and the call
        // throws.
        val canonicalName = OfferViewModelImpl::class.java.canonicalName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        // Example: the key becomes
        // "androidx.lifecycle.ViewModelProvider.DefaultKey:app.offer.OfferViewModelImpl".
        val key = "androidx.lifecycle.ViewModelProvider.DefaultKey:$canonicalName"
        val viewModelClass = OfferViewModelImpl::class.java
        var viewModel: OfferViewModelImpl? =
            viewModelStore.get(key) as? OfferViewModelImpl
        // isInstance is false for null, so an empty slot falls through to creation.
        if (viewModelClass.isInstance(viewModel)) {
            if (factory is ViewModelProvider.OnRequeryFactory) {
                factory.onRequery(viewModel!!)
            }
            return viewModel!!
        }
        // A keyed factory also receives the key string. Either result is stored under the key
        // before it is returned.
        return if (factory is ViewModelProvider.KeyedFactory) {
            factory.create(key, viewModelClass)
        } else {
            factory.create(viewModelClass)
        }.also { newViewModel -> viewModelStore.put(key, newViewModel) }
    }
}
