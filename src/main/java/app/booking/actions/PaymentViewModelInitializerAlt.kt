/*
 * Returns the OfferViewModelImpl stored in the given ViewModelStore. If the key is absent, the
 * factory creates one and it is stored.
 */
package app.booking.actions

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.di.ViewModelFactory
import app.offer.OfferViewModelImpl

internal class PaymentViewModelInitializerAlt(
    private val store: ViewModelStore,
    private val factory: ViewModelFactory<OfferViewModelImpl>,
) : () -> OfferViewModelImpl {
    override fun invoke(): OfferViewModelImpl =
        ViewModelProvider(
            store = store,
            factory = checkNotNull(factory),
        )[uniqueKey("androidx.lifecycle.ViewModelProvider.DefaultKey"), OfferViewModelImpl::class.java]

    /**
     * Joins the prefix and the canonical class name with a colon. That is the key format
     * ViewModelProvider.get(Class) uses, so both lookups find the same instance.
     */
    private fun uniqueKey(prefix: String): String {
        val canonicalName = OfferViewModelImpl::class.java.canonicalName
            ?: throw IllegalArgumentException(
                "Local and anonymous classes can not be ViewModels"
            )
        return "$prefix:$canonicalName"
    }
}
