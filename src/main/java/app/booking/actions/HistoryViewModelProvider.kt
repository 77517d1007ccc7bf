/*
 * Returns the PrebookingRideDetailsViewModel stored in a ViewModelStore, or makes one through the
 * factory and stores it. Repeated calls on the same store keep returning the first instance. A
 * requery-aware factory is notified each time an existing instance is reused.
 */
package app.booking.actions

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.di.ViewModelFactory
import kotlin.jvm.functions.Function0
import app.prebooking.PrebookingRideDetailsViewModel

/**
 * The suppression lets the code refer to ViewModelProvider factory types that are not otherwise
 * visible here.
 */
@Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
class HistoryViewModelProvider(
    private val viewModelStore: ViewModelStore,
    private val factory: ViewModelFactory<PrebookingRideDetailsViewModel>
) : Function0<PrebookingRideDetailsViewModel> {

    override fun invoke(): PrebookingRideDetailsViewModel {
        // Without a canonical name no key can be built, so local and anonymous classes are
        // rejected with an exception.
        val canonicalName = PrebookingRideDetailsViewModel::class.java.canonicalName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        // Example:
        // "androidx.lifecycle.ViewModelProvider.DefaultKey:app.prebooking.PrebookingRideDetailsViewModel".
        val key = "androidx.lifecycle.ViewModelProvider.DefaultKey:$canonicalName"
        val viewModelClass = PrebookingRideDetailsViewModel::class.java
        var viewModel: PrebookingRideDetailsViewModel? =
            viewModelStore.get(key) as? PrebookingRideDetailsViewModel
        // False when the slot is empty, since isInstance(null) is false.
        if (viewModelClass.isInstance(viewModel)) {
            if (factory is ViewModelProvider.OnRequeryFactory) {
                (factory as ViewModelProvider.OnRequeryFactory).onRequery(viewModel!!)
            }
            return viewModel!!
        }
        // The instance created in either branch is stored under the key, so the next call takes
        // the reuse path.
        return if (factory is ViewModelProvider.KeyedFactory) {
            (factory as ViewModelProvider.KeyedFactory).create(key, viewModelClass)
        } else {
            factory.create(viewModelClass)
        }.also { newViewModel -> viewModelStore.put(key, newViewModel) }
    }
}
