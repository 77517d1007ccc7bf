/*
 * Parses an account from the id token and looks it up through the repository's find. When find
 * returns Loading, all three tokens are saved to the store, and the store's Status is returned.
 */
package auth

import app.auth.tokens.DomainTokens
import app.auth3.TokenStore
import app.error.AppError
import app.payment4.BookingRepository
import app.result2.Status
import app.util.parseAccount
import com.belronex.core.data.model.auth.Tokens

class TokensToAccountMapper(private val accountStore: TokenStore, private val accountAdder: BookingRepository) : TokensMapper {
    override fun map(tokens: DomainTokens): Status {
        // A null parse skips the lookup and falls through to the parse-failure error.
        return tokens.idToken.parseAccount()?.run {
            // An ErrorStatus from find becomes an add-tokens error.
            when (accountAdder.find(this)) {
                is Status.Loading -> accountStore.saveTokens(
                    Tokens(
                        tokens.accessToken,
                        tokens.refreshToken,
                        tokens.idToken
                    )
                )
                is Status.ErrorStatus -> Status.ErrorStatus(AppError("Failed to add tokens"))
            }
        } ?: Status.ErrorStatus(AppError("Failed to parse account from tokens"))
    }
}
