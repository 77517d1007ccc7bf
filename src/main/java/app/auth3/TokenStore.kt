package app.auth3

import app.result2.Result
import app.result2.Status
import com.belronex.core.data.model.auth.Tokens

/**
 * Token persistence. loadTokens takes an optional account ID that defaults to null.
 */
interface TokenStore {

    /**
     * Returns the current authentication tokens, or an error result if none exist
     */
    fun loadTokens(accountId: String? = null): Result<Tokens>

    /**
     * Updates the stored tokens with the specified new values
     */
    fun saveTokens(tokens: Tokens): Status
}
