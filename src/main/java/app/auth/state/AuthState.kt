package app.auth.state

import app.auth.tokens.DomainTokens
import app.error.AppError

sealed class AuthState {
    object Idle : AuthState()
    object Loading : AuthState()
    /**
     * The tokens inside may still be null individually.
     */
    data class Authenticated(val tokens: DomainTokens) : AuthState()
    object Verifying : AuthState()
    object SignedOut : AuthState()
    object Expired : AuthState()
    object Cancelled : AuthState()
    /** The result intent carried neither a response nor an error. */
    object NoResult : AuthState()
    /**
     * The error detail is optional and may be null.
     */
    data class Error(val error: AppError? = null) : AuthState()
}
