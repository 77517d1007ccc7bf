/*
 * Decides validity from the exp claim of the stored idToken: the token is valid while the current
 * epoch second is strictly below that claim. A failed token load gives a separate error.
 */
package app.tokens

import app.auth3.TokenStore
import app.error.AppError
import app.result2.Result
import app.util.parseClaims
import java.time.ZonedDateTime

class TokenValidityProviderImpl(private val tokenStore: TokenStore) : TokenValidityProvider {

    override fun isTokenValid(): Result<Boolean> = when (val tokens = tokenStore.loadTokens()) {
        is Result.SuccessResult -> {
            tokens.data.idToken.parseClaims()?.exp?.let {
                // With exp 1000, a current time of 999 gives true, and 1000 already gives false.
                // No claims, or no exp, gives the expiration error.
                Result.SuccessResult(ZonedDateTime.now().toEpochSecond() < it.toLong())
            } ?: Result.ErrorResult(AppError("Token missing expiration."))
        }

        is Result.ErrorResult -> {
            Result.ErrorResult(AppError("Unable to check tokens."))
        }
    }
}
