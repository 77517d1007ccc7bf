/*
 * Tracks LogOutSelectedEvent through useCaseRunner, without performing the logout itself.
 */
package app.profile.userprofile

import analytics.LogOutSelectedEvent

internal suspend fun UserProfileViewModel.onLogoutButtonClickSuspend() {
    useCaseRunner.track(LogOutSelectedEvent)
}
