/*
 * Supplies the HistoryEditPrebookingViewModel held in one ViewModelStore, creating it on first use
 * and reusing it afterwards. Each call looks in the store under a key built from the class's
 * canonical name. An instance of the right class is returned as is; otherwise the factory builds
 * one, stores it and returns it, so later calls against the same store get that object.
 */
package app.navigation.callbacks

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.di.ViewModelFactory
import app.history.prebooking.HistoryEditPrebookingViewModel

class FlightInfoViewModelFactory(val store: ViewModelStore, val factory: ViewModelFactory<HistoryEditPrebookingViewModel>) : Function0<HistoryEditPrebookingViewModel> {

    override fun invoke(): HistoryEditPrebookingViewModel {
        val viewModelStore = store
        val viewModelFactory = factory
        // Local and anonymous classes have no canonical name, so no key can be built and the call
        // fails with IllegalArgumentException.
        val canonicalName = HistoryEditPrebookingViewModel::class.java.canonicalName ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        val key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName
        val modelClass: Class<HistoryEditPrebookingViewModel> = HistoryEditPrebookingViewModel::class.java
        var viewModel = viewModelStore[key]
        // A missing key gives null, which isInstance rejects, so an empty store always takes the
        // creating branch.
        if (modelClass.isInstance(viewModel)) {
            (viewModelFactory as Any as? ViewModelProvider.OnRequeryFactory)?.onRequery(viewModel!!)
        } else {
            // A factory that also implements KeyedFactory gets the store key as well; any other
            // factory receives only the class.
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
