/*
 * Tracks DeleteAccountSelectedEvent through useCaseRunner, without deleting the account itself.
 */
package app.profile.userprofile

import analytics.DeleteAccountSelectedEvent

internal suspend fun UserProfileViewModel.onDeleteAccountButtonClickSuspend() {
    useCaseRunner.track(DeleteAccountSelectedEvent)
}
