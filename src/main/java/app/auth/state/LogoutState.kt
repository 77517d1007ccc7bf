/*
 * Models the two logout outcomes, completed or skipped.
 */
package app.auth.state

sealed class LogoutState {
    object Completed : LogoutState()
    object Skipped : LogoutState()
}
