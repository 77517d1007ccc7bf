package app.dialog2

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.payment.TabViewModel
import app.toolbar.ListItemActionModel

abstract class DialogViewModel(
    application: Application,
    val onDismiss: () -> Unit,
) : TabViewModel(application) {
    val items = MutableLiveData<List<ListItemActionModel>>()

    /**
     * Called on every publishItems, so it may run more than once.
     */
    abstract fun loadItems(): List<ListItemActionModel>

    open fun publishItems() {
        // The list is posted, not set.
        items.postValue(loadItems())
    }

    override fun onStart() {
        onDismiss()
    }
}
