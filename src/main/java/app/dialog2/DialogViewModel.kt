/*
 * Base view model for item dialogs: subclasses supply loadItems, publishItems posts the result to
 * items, and onDismiss is a callback supplied by the creator.
 */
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

    /** The sheet's streams: its confirmations, its loader and its error dialogs. */
    val events get() = secondaryResults
    val loaderEvents get() = quaternaryResults
    val dialogEvents get() = mainResults

    abstract fun loadItems(): List<ListItemActionModel>

    /**
     * Because it uses postValue, this can run off the main thread; the list is delivered later on
     * the main thread.
     */
    open fun publishItems() {
        items.postValue(loadItems())
    }

    override fun onStart() {
        onDismiss()
    }
}
