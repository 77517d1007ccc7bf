package app.profile.userprofile

import analytics.DeleteAccountSelectedEvent

/**
 * Only records the selection; no deletion starts here.
 */
suspend fun UserProfileViewModel.onDeleteAccountButtonClickSuspend() {
    useCaseRunner.track(DeleteAccountSelectedEvent)
}
