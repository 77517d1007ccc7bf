package app.auth3

import android.content.Intent
import app.auth.state.AuthState
import app.auth.state.DomainAuthRequest
import app.payment4.PaymentRepository
import app.result2.Status
import auth.TokensMapper
import mm.LoginRepository
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.ResponseTypeValues

/**
 * The login screen's repository over the AppAuth gateway (AuthDataSource): an authorization-code
 * request for the OpenID and offline (refresh token) scopes; the tokens of a finished sign-in are
 * stored through the mapper before Authenticated is handed on.
 */
class AuthLoginRepository(
    private val gateway: PaymentRepository,
    private val tokensMapper: TokensMapper
) : LoginRepository {

    override suspend fun login(prompt: String?): AuthState =
        when (val state = gateway.submitForm(
            DomainAuthRequest(
                responseType = ResponseTypeValues.CODE,
                prompt = prompt,
                scopes = listOf(AuthorizationRequest.Scope.OPENID, AuthorizationRequest.Scope.OFFLINE_ACCESS)
            )
        )) {
            // The browser is open; the result comes back through handleRedirect.
            is AuthState.Loading -> AuthState.Idle
            else -> state
        }

    override suspend fun handleRedirect(intent: Intent?): AuthState =
        when (val state = gateway.handleIntent(intent)) {
            is AuthState.Authenticated -> when (val saved = tokensMapper.map(state.tokens)) {
                is Status.ErrorStatus -> AuthState.Error(saved.error)
                else -> state
            }
            else -> state
        }
}
