/*
 * Fetches the PrebookingRideDetailsViewModel from a ViewModelStore, creating and storing it on
 * first use. Any caller building the same key on the same store receives that one instance. A
 * factory that supports requery is notified when an existing instance is returned.
 */
package app.booking.actions

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.di.ViewModelFactory
import app.prebooking.PrebookingRideDetailsViewModel
import kotlin.jvm.functions.Function0

/**
 * The suppression is what permits references to ViewModelProvider's factory types that are not
 * otherwise visible.
 */
@Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
class ReceiptViewModelProvider(
    private val viewModelStore: ViewModelStore,
    private val factory: ViewModelFactory<PrebookingRideDetailsViewModel>
) : Function0<PrebookingRideDetailsViewModel> {

    override fun invoke(): PrebookingRideDetailsViewModel {
        // Local or anonymous classes have a null canonical name and are refused here, since the
        // key depends on it.
        val canonicalName = PrebookingRideDetailsViewModel::class.java.canonicalName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        // Resulting key:
        // "androidx.lifecycle.ViewModelProvider.DefaultKey:app.prebooking.PrebookingRideDetailsViewModel".
        val key = "androidx.lifecycle.ViewModelProvider.DefaultKey:$canonicalName"
        val viewModelClass = PrebookingRideDetailsViewModel::class.java
        var viewModel: PrebookingRideDetailsViewModel? =
            viewModelStore.get(key) as? PrebookingRideDetailsViewModel
        // Null, meaning nothing is stored yet, fails isInstance and leads to creation below.
        if (viewModelClass.isInstance(viewModel)) {
            if (factory is ViewModelProvider.OnRequeryFactory) {
                (factory as ViewModelProvider.OnRequeryFactory).onRequery(viewModel!!)
            }
            return viewModel!!
        }
        // Whichever factory path runs, the result is stored under the key so subsequent calls
        // reuse it.
        return if (factory is ViewModelProvider.KeyedFactory) {
            (factory as ViewModelProvider.KeyedFactory).create(key, viewModelClass)
        } else {
            factory.create(viewModelClass)
        }.also { newViewModel -> viewModelStore.put(key, newViewModel) }
    }
}
