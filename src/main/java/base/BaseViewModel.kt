package base

import android.app.Application
import androidx.annotation.StringRes
import androidx.lifecycle.viewModelScope
import app.payment.TabViewModel
import app.result2.Result
import errors.ErrorHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import model.AppEvent

/**
 * Base of the screen view-models: a TabViewModel (what the activity bases take) whose error dialog
 * events go out on mainResults, and a refresh that each screen defines. The params the screen was
 * opened with are read through errorHandler and handed to handleEvent.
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

    private var loaded = false

    /** Hands the screen's params on once; a screen opened without params hands nothing on. */
    fun loadOnce() {
        if (loaded) return
        loaded = true
        (errorHandler.loadState() as? Result.SuccessResult)?.let { viewModelScope.launch(Dispatchers.IO) { handleEvent(it.data) } }
    }
}

/** A string from the application's resources. */
fun BaseViewModel.getString(@StringRes resId: Int): String =
    getApplication<Application>().getString(resId)
