/*
 * Supplies on demand the PairingFinalizationViewModelImpl held in the given ViewModelStore, using
 * the injected factory to build it on first request.
 */
package app.booking.actions

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.di.ViewModelFactory
import app.pairing.finalization.PairingFinalizationViewModelImpl
import kotlin.jvm.internal.Lambda

/** Resolves the view model from the store under the default provider key. */
class DestinationViewModelGetter(
    val viewModelStore: ViewModelStore,
    val factory: ViewModelFactory<PairingFinalizationViewModelImpl>,
) : Lambda<PairingFinalizationViewModelImpl>(0), () -> PairingFinalizationViewModelImpl {
    override fun invoke(): PairingFinalizationViewModelImpl {
        // The key equals the default key of ViewModelProvider.get(Class), e.g.
        // "androidx.lifecycle.ViewModelProvider.DefaultKey:app.pairing.finalization.PairingFinalizationViewModelImpl",
        // so class-based lookups share this instance; a null canonical name throws.
        val key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + (PairingFinalizationViewModelImpl::class.java.canonicalName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels"))
        // Returns whatever the store already holds under the key, or creates one through the
        // factory and stores it.
        return ViewModelProvider(viewModelStore, factory).get(key, PairingFinalizationViewModelImpl::class.java)
    }
}
