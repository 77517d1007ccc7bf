/*
 * Runs settingsRepository.execute and records an analytics event through useCaseRunner, chosen by
 * the kind of status returned.
 */
package app.profile.userprofile

import analytics.LogOutFailedEvent
import analytics.LogOutSucceededEvent
import app.result2.Status

suspend fun UserProfileViewModel.logoutSuspend() {
    val result = settingsRepository.execute()
    when (result) {
        is Status.Loading -> useCaseRunner.track(LogOutSucceededEvent)
        is Status.ErrorStatus -> useCaseRunner.track(LogOutFailedEvent)
    }
}
