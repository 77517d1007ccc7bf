/*
 * Reports the sign-in state only from whether an access token can be read.
 */
package app.network

import app.auth.state.LogoutState
import app.auth2.AccessTokenProvider
import app.result2.Result

/**
 * A stored access token means a signed-in user.
 */
class NetworkMonitorImpl(
    private val accessTokenProvider: AccessTokenProvider
) : NetworkMonitor {
    /**
     * The when covers both Result subtypes, so a failed token read counts as signed out (Skipped).
     */
    override fun state(): LogoutState = when (accessTokenProvider.getAccessToken2()) {
        is Result.SuccessResult -> LogoutState.Completed
        is Result.ErrorResult -> LogoutState.Skipped
    }
}
