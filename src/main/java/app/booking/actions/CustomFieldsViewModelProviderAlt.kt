/*
 * Returns the OfferViewModelImpl held in a ViewModelStore, or creates and stores one. Any call
 * after the first on the same store gets the stored object back. A factory that accepts requery
 * notifications is told whenever an existing instance is handed out again.
 */
package app.booking.actions

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.di.ViewModelFactory
import app.offer.OfferViewModelImpl
import kotlin.jvm.functions.Function0

@Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
class CustomFieldsViewModelProviderAlt(
    private val viewModelStore: ViewModelStore,
    private val factory: ViewModelFactory<OfferViewModelImpl>
) : Function0<OfferViewModelImpl> {

    override fun invoke(): OfferViewModelImpl {
        // The canonical name is null only for local or anonymous classes. For those the lookup
        // stops with an IllegalArgumentException.
        val canonicalName = OfferViewModelImpl::class.java.canonicalName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        // For this class the key reads
        // "androidx.lifecycle.ViewModelProvider.DefaultKey:app.offer.OfferViewModelImpl".
        val key = "androidx.lifecycle.ViewModelProvider.DefaultKey:$canonicalName"
        val viewModelClass = OfferViewModelImpl::class.java
        var viewModel: OfferViewModelImpl? =
            viewModelStore.get(key) as? OfferViewModelImpl
        // A missing entry, or one that is not an OfferViewModelImpl, fails this test, because the
        // safe cast yields null.
        if (viewModelClass.isInstance(viewModel)) {
            if (factory is ViewModelProvider.OnRequeryFactory) {
                factory.onRequery(viewModel!!)
            }
            return viewModel!!
        }
        // Only a KeyedFactory gets the key. The new instance is put into the store so the next
        // call finds it.
        return if (factory is ViewModelProvider.KeyedFactory) {
            factory.create(key, viewModelClass)
        } else {
            factory.create(viewModelClass)
        }.also { newViewModel -> viewModelStore.put(key, newViewModel) }
    }
}
