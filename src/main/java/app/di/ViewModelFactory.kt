/*
 * Factory that gives ViewModelProvider whatever instance the injected Provider supplies.
 */
package app.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Provider as InstanceProvider

class ViewModelFactory<T : ViewModel>(private val viewModel: InstanceProvider<T>) : ViewModelProvider.Factory {
    override fun <V : ViewModel> create(modelClass: Class<V>): V {
        // modelClass is ignored and the instance is cast unchecked to V, so the requested class
        // must match T.
        return viewModel.get() as V
    }
}
