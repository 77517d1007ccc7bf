/*
 * Resolves a PrebookingRideDetailsViewModel through a new ViewModelProvider on each call; repeated
 * calls against the same store return one instance until the store is cleared.
 */
package app.booking.actions

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.di.ViewModelFactory
import app.prebooking.PrebookingRideDetailsViewModel
import kotlin.jvm.internal.Lambda

internal class PrebookingRideDetailsViewModelLazy(
    private val store: ViewModelStore,
    private val factory: ViewModelFactory<PrebookingRideDetailsViewModel>
) : Lambda<PrebookingRideDetailsViewModel>(0), Function0<PrebookingRideDetailsViewModel> {

    override fun invoke(): PrebookingRideDetailsViewModel {
        return ViewModelProvider(store, factory).get(PrebookingRideDetailsViewModel::class.java)
    }
}
