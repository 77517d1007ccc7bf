/*
 * Supplies on demand the PairingFinalizationViewModelImpl kept in the given ViewModelStore, asking
 * the factory only when none is stored yet.
 */
package app.booking.actions

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.di.ViewModelFactory
import app.pairing.finalization.PairingFinalizationViewModelImpl
import kotlin.jvm.internal.Lambda

/** Resolves the view model from the store under the default provider key. */
class DestinationViewModelRetriever(
    val viewModelStore: ViewModelStore,
    val factory: ViewModelFactory<PairingFinalizationViewModelImpl>,
) : Lambda<PairingFinalizationViewModelImpl>(0), () -> PairingFinalizationViewModelImpl {
    override fun invoke(): PairingFinalizationViewModelImpl {
        // Builds the same key ViewModelProvider.get(Class) uses, ending in the class's canonical
        // name; local or anonymous classes have none and raise IllegalArgumentException.
        val key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + (PairingFinalizationViewModelImpl::class.java.canonicalName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels"))
        // An instance already stored under this key is reused; otherwise the factory creates it
        // and the store keeps it.
        return ViewModelProvider(viewModelStore, factory).get(key, PairingFinalizationViewModelImpl::class.java)
    }
}
