/*
 * Reads and writes the three login tokens as strings under fixed keys, reading from one key-value
 * store and writing to another. loadTokens fails when the refresh or id token is missing but
 * allows the access token to be absent. saveTokens writes all three with a null account id.
 */
package app.auth3

import app.error.AppError
import app.net.resource.letIfBothNonNull
import app.result2.Result
import app.result2.Status
import com.belronex.core.data.model.auth.Tokens
import ni.KeyValueStore

class PreferencesTokenStore(
    private val readStore: KeyValueStore,
    private val writeStore: KeyValueStore
) :
    TokenStore {
    override fun loadTokens(accountId: String?): Result<Tokens> {
        val accessToken = readString(KEY_ACCESS_TOKEN, accountId)
        val refreshToken = readString(KEY_REFRESH_TOKEN, accountId)
        val idToken = readString(KEY_ID_TOKEN, accountId)
        // For example, a stored refresh and id token with no access token still gives a success
        // whose access token is null.
        return letIfBothNonNull(refreshToken, idToken) { refresh, id -> Tokens(accessToken, refresh, id) }
            ?.let { Result.SuccessResult(it) }
            ?: Result.ErrorResult(AppError("Failed to get tokens"))
    }

    override fun saveTokens(tokens: Tokens): Status {
        writeStore.put(KEY_ACCESS_TOKEN, tokens.accessToken, null)
        writeStore.put(KEY_REFRESH_TOKEN, tokens.refreshToken, null)
        writeStore.put(KEY_ID_TOKEN, tokens.idToken, null)
        return Status.Loading
    }

    /**
     * Any result other than a success, including an error result, is read as null.
     */
    private fun readString(key: String, accountId: String?) =
        (readStore.getString(key, accountId) as? Result.SuccessResult)?.data

    companion object {
        private const val KEY_ACCESS_TOKEN = "LOGIN_ACCESS_TOKEN"
        private const val KEY_REFRESH_TOKEN = "LOGIN_REFRESH_TOKEN"
        private const val KEY_ID_TOKEN = "LOGIN_ID_TOKEN"
    }
}
