/*
 * Reads the access token out of the TokenStore's loaded tokens. A null token and a failed load
 * both produce the same "Missing access token" error, so callers cannot tell the two apart.
 */
package app.auth2

import app.auth3.TokenStore
import app.error.AppError
import app.result2.Result

class AccessTokenProviderImpl(private val tokenStore: TokenStore) : AccessTokenProvider {
    override fun getAccessToken2(): Result<String> = when (val tokens = tokenStore.loadTokens()) {
        is Result.SuccessResult -> {
            tokens.data.accessToken?.let { Result.SuccessResult(it) }
                ?: Result.ErrorResult(AppError("Missing access token"))
        }

        is Result.ErrorResult -> Result.ErrorResult(AppError("Missing access token"))
    }
}
