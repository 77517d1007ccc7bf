/*
 * Loads profile data by starting the locale fetch and the account fetch concurrently on the IO
 * dispatcher, then passing both results to displayUserContent.
 */
package app.profile.userprofile

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import app.result2.Result

suspend fun UserProfileViewModel.fetchUserProfileSuspend() {
    val fetchCommunicationLanguagesDeferred = viewModelScope.async(Dispatchers.IO) {
        configRepository.fetchLocales()
    }
    val fetchUserAccountDeferred = viewModelScope.async(Dispatchers.IO) {
        profileRepository.fetchUserAccount(true)
    }
    val availableLanguagesResult = fetchCommunicationLanguagesDeferred.await()
    val availableLanguages = mutableListOf<Locale>()
    // A failed locale fetch leaves the language list empty instead of stopping the load, so the
    // account result is still displayed.
    when (availableLanguagesResult) {
        is Result.SuccessResult -> availableLanguages.addAll(availableLanguagesResult.data)
        is Result.ErrorResult   -> availableLanguages.clear()
    }
    val userAccountResult = fetchUserAccountDeferred.await()
    displayUserContent(userAccountResult, availableLanguages)
}
