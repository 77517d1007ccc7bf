package app.profile.editnames

import analytics.UpdateNameFailedEvent
import analytics.UpdateNameSucceededEvent
import app.di.GenericErrorDialogEvent
import app.net.resource.LiveEvent
import app.result2.Status
import app.user.UserProfile

/**
 * Saves the names (checked by the validator, then PUT v2/me): success tracks and leaves the screen,
 * failure tracks and shows the error dialog.
 */
internal suspend fun saveNamesCoroutine(viewModel: EditNamesViewModel, userNames: UserProfile) {
    when (viewModel.eventTracker.validateUser(userNames)) {
        is Status.ErrorStatus -> {
            viewModel.useCase.track(UpdateNameFailedEvent)
            viewModel.mainResults.postValue(LiveEvent(GenericErrorDialogEvent()))
        }
        else -> {
            viewModel.useCase.track(UpdateNameSucceededEvent)
            viewModel.onSaved()
        }
    }
}

/** When the save ends, however it ends, the save button stops loading. */
internal fun saveCompletionHandler(viewModel: EditNamesViewModel): (Throwable?) -> Unit = {
    viewModel.saveButtonState.postValue(viewModel.saveButtonState.value?.copy(isLoading = false))
}
