package app.profile.language

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import app.di.PromoCodesLoaderDefault
import app.net.resource.LiveEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The language screen's states: 0 the list, 1 the error. isLoading (the screen's switch) is null
 * until one is chosen, then true for the error.
 */
fun UserCommunicationLanguageViewModel.updateScreenState(state: Int) = selectTab(state)

val UserCommunicationLanguageViewModel.isLoading: LiveData<Boolean>
    get() = getSecondTabSelected()

/** Progress 0 ends the loading: the loader hides. */
fun UserCommunicationLanguageViewModel.setProgress(progress: Int) {
    if (progress == 0) quaternaryResults.postValue(LiveEvent(PromoCodesLoaderDefault))
}

/** Loads the languages to choose from, with the user's selected. */
fun UserCommunicationLanguageViewModel.onRequestSaveCommunicationLanguage() {
    viewModelScope.launch(Dispatchers.IO) { fetchLanguages() }
}
