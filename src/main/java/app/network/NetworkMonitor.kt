package app.network

import app.auth.state.LogoutState

/**
 * Whether a user is signed in: Completed when signed in, Skipped when not.
 */
interface NetworkMonitor {
    fun state(): LogoutState
}
