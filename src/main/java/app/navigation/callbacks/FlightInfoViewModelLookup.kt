/*
 * Returns the HistoryEditPrebookingViewModel kept in the given store, building it through the
 * factory only when the store holds no instance of that class under its default key. After
 * creation the new instance is stored, so repeated calls on one store share a single view model.
 */
package app.navigation.callbacks

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.di.ViewModelFactory
import app.history.prebooking.HistoryEditPrebookingViewModel

class FlightInfoViewModelLookup(val store: ViewModelStore, val factory: ViewModelFactory<HistoryEditPrebookingViewModel>) : Function0<HistoryEditPrebookingViewModel> {

    override fun invoke(): HistoryEditPrebookingViewModel {
        val viewModelStore = store
        val viewModelFactory = factory
        // Fails with IllegalArgumentException when the class has no canonical name, as with local
        // or anonymous classes, because the key depends on it.
        val canonicalName = HistoryEditPrebookingViewModel::class.java.canonicalName ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        val key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName
        val modelClass: Class<HistoryEditPrebookingViewModel> = HistoryEditPrebookingViewModel::class.java
        var viewModel = viewModelStore.get(key)
        // A null lookup fails isInstance, so the first call on an empty store creates the view
        // model; an existing match is only offered to onRequery.
        if (modelClass.isInstance(viewModel)) {
            (viewModelFactory as Any as? ViewModelProvider.OnRequeryFactory)?.onRequery(viewModel!!)
        } else {
            // Keyed factories receive the same key that is then used for the put below.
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
