/*
 * Supplies the OfferViewModelImpl kept in the given ViewModelStore. The factory creates one only
 * when the store has none under the key.
 */
package app.booking.actions

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.di.ViewModelFactory
import app.offer.OfferViewModelImpl

internal class PaymentViewModelInitializer(
    private val store: ViewModelStore,
    private val factory: ViewModelFactory<OfferViewModelImpl>,
) : () -> OfferViewModelImpl {
    override fun invoke(): OfferViewModelImpl {
        return ViewModelProvider(
            store = store,
            factory = checkNotNull(factory),
        )[uniqueKey("androidx.lifecycle.ViewModelProvider.DefaultKey"), OfferViewModelImpl::class.java]
    }

    /**
     * Gives androidx.lifecycle.ViewModelProvider.DefaultKey:app.offer.OfferViewModelImpl. This
     * matches the default key that ViewModelProvider.get(Class) uses, so both lookups reach one
     * stored instance.
     */
    private fun uniqueKey(prefix: String): String {
        val canonicalName = OfferViewModelImpl::class.java.canonicalName
            ?: throw IllegalArgumentException(
                "Local and anonymous classes can not be ViewModels"
            )
        return "$prefix:$canonicalName"
    }
}
