package base

import android.app.Application
import androidx.annotation.StringRes
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.di.DialogEvent2
import app.net.resource.LiveEvent
import errors.ErrorHandler
import model.AppEvent

/**
 * Base of the screen view-models: the application for resources, an error dialog event the screen
 * shows, and a refresh that each screen defines.
 */
abstract class BaseViewModel(
    application: Application,
    val errorHandler: ErrorHandler,
    val handleEvent: suspend (AppEvent) -> Unit
) : AndroidViewModel(application) {

    /** The error dialog to show, or null when there is none. */
    val errorEvent = MutableLiveData<LiveEvent<DialogEvent2>?>()

    /** Clears a shown error before the screen loads again. */
    fun resetErrorState() {
        errorEvent.postValue(null)
    }

    abstract fun refresh()
}

/** A string from the application's resources. */
fun BaseViewModel.getString(@StringRes resId: Int): String =
    getApplication<Application>().getString(resId)
