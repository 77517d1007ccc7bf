/*
 * Base view model for dialogs: subclasses supply a title, a body and optionally a header, and
 * updateState posts these to LiveData together with an OK button bound to onDismiss.
 */
package app.dialog3

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.payment.TabViewModel
import app.payment.getStringFromApplication
import app.toolbar.PrimaryButtonModel
import com.vip.taxi.R
import app.cell.CellActionModel
import androidx.compose.ui.text.AnnotatedString as a_2

abstract class DialogViewModel(
    application: Application,
    val onDismiss: () -> Unit
) : TabViewModel(application) {
    open fun buildHeader(): CellActionModel? = null

    abstract fun buildTitle(): String

    abstract fun buildBody(): a_2

    /**
     * Whenever TabViewModel calls onStart, this view model dismisses itself through the
     * constructor callback.
     */
    override fun onStart() {
        onDismiss()
    }

    fun updateState() {
        title.postValue(buildTitle())
        header.postValue(buildHeader())
        body.postValue(buildBody())
        // postValue lets updateState run off the main thread; observers get the four values on a
        // later main-thread pass.
        dialogState.postValue(
            PrimaryButtonModel(
                title = getStringFromApplication(R.string.generic_menu_ok),
                onClick = onDismiss
            )
        )
    }

    /**
     * Declared after updateState but initialized during construction, so they exist before any
     * call to it.
     */
    val title = MutableLiveData<String>()
    val header = MutableLiveData<CellActionModel?>()
    val body = MutableLiveData<a_2>()
    val dialogState = MutableLiveData<PrimaryButtonModel>()
}
