/*
 * Resolves the HistoryEditPrebookingViewModel from a ViewModelStore as a no-argument function. It
 * reads the store under a default key derived from the canonical class name and reuses a matching
 * instance. If none is found, it creates one with the factory and stores it before returning, so
 * every later call on that store yields the same instance.
 */
package app.navigation.callbacks

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.di.ViewModelFactory
import app.history.prebooking.HistoryEditPrebookingViewModel

class FlightInfoViewModelResolver(val store: ViewModelStore, val factory: ViewModelFactory<HistoryEditPrebookingViewModel>) : () -> HistoryEditPrebookingViewModel {

	override fun invoke(): HistoryEditPrebookingViewModel {
        val viewModelStore = store
        val viewModelFactory = factory
        // Without a canonical name, as for local and anonymous classes, the key cannot be formed,
        // so this throws IllegalArgumentException.
        val canonicalName = HistoryEditPrebookingViewModel::class.java.canonicalName ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        val key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName
        val modelClass: Class<HistoryEditPrebookingViewModel> = HistoryEditPrebookingViewModel::class.java
        var viewModel = viewModelStore.get(key)
        // When the key is absent the lookup is null and isInstance is false, so creation happens;
        // a factory implementing OnRequeryFactory is told about a reused instance.
        if (modelClass.isInstance(viewModel)) {
            (viewModelFactory as Any as? ViewModelProvider.OnRequeryFactory)?.onRequery(viewModel!!)
        } else {
            // Only a KeyedFactory is handed the key; other factories create from the class alone.
            viewModel = if (viewModelFactory as Any is ViewModelProvider.KeyedFactory)
                (viewModelFactory as Any as ViewModelProvider.KeyedFactory).create(key, HistoryEditPrebookingViewModel::class.java)
            else
                viewModelFactory.create(HistoryEditPrebookingViewModel::class.java)
            // Clears any view model previously stored under this key
            viewModelStore.put(key, viewModel)
        }
        return viewModel as HistoryEditPrebookingViewModel
    }
}
