package app.refresh

import app.auth.state.AuthState
import app.auth3.TokenStore
import app.error.AppError
import app.payment4.PaymentRepository
import app.result2.Result
import app.result2.Status
import com.belronex.core.data.model.auth.Tokens

/**
 * Exchanges the stored refresh token at the gateway (AuthDataSource.fetchToken) and stores the new
 * tokens; a token the response leaves out keeps its stored value.
 */
class RefreshUseCaseImpl(
    private val tokenStore: TokenStore,
    private val gateway: PaymentRepository
) : RefreshUseCase {

    override suspend fun refresh(accountId: String?): Status {
        val stored = (tokenStore.loadTokens(accountId) as? Result.SuccessResult)?.data
            ?: return Status.ErrorStatus(AppError("No tokens to refresh"))
        return when (val state = gateway.fetchToken(stored.refreshToken.orEmpty())) {
            is AuthState.Authenticated -> tokenStore.saveTokens(
                Tokens(
                    state.tokens.accessToken,
                    state.tokens.refreshToken ?: stored.refreshToken,
                    state.tokens.idToken ?: stored.idToken
                )
            )
            is AuthState.Error -> Status.ErrorStatus(state.error)
            else -> Status.ErrorStatus(AppError("Token refresh failed"))
        }
    }
}
