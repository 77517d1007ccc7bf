package base

import android.app.Application
import androidx.annotation.StringRes
import app.payment.TabViewModel
import errors.ErrorHandler
import model.AppEvent

/**
 * Base of the screen view-models: a TabViewModel (what the activity bases take) whose error dialog
 * events go out on mainResults, and a refresh that each screen defines.
 */
abstract class BaseViewModel(
    application: Application,
    val errorHandler: ErrorHandler,
    val handleEvent: suspend (AppEvent) -> Unit
) : TabViewModel(application) {

    /** The error dialog to show (the screen's mainResults). */
    val errorEvent get() = mainResults

    /** Clears a pending error before the screen loads again. */
    fun resetErrorState() {
        mainResults.postValue(null)
    }

    abstract override fun refresh()
}

/** A string from the application's resources. */
fun BaseViewModel.getString(@StringRes resId: Int): String =
    getApplication<Application>().getString(resId)
