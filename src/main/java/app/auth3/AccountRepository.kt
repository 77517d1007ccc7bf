/*
 * Keeps the active account in memory and records its id in a key-value store. find caches the
 * account, stores its id as the logged-in user and adds it to the stored set of logged-in ids.
 * current clears the cache. observe returns the cached account if there is one, and otherwise
 * parses an account from the stored id token.
 */
package app.auth3

import app.error.AppError
import app.payment4.BookingRepository
import app.result2.Result
import app.result2.Status
import app.util.TokenParser
import ni.KeyValueStore
import rg.Account

class AccountRepository(
    private val accountStore: KeyValueStore,
    private val tokenStore: TokenStore
) : BookingRepository {

    private var currentAccount: Account? = null

    override fun find(account: Account): Status {
        currentAccount = account
        account.id.let {
            accountStore.put("LOGGED_IN_USER_ID", it, null)
        }
        // The id is added only when reading the existing set succeeds; on an error result the set
        // is not written at all.
        accountStore.get("LOGGED_IN_ACCOUNT_IDS", null).let {
            if (it is Result.SuccessResult) {
                accountStore.putSet("LOGGED_IN_ACCOUNT_IDS", it.data.toMutableSet().also { accountIds ->
                    accountIds.add(account.id)
                }, null)
            }
        }
        return Status.Loading
    }

    override fun current(): Status {
        currentAccount = null
        return Status.Loading
    }

    /**
     * After current() clears the cache, observe depends entirely on the stored tokens, and a
     * missing or unparsable id token gives the same error.
     */
    override fun observe(): Result<Account> =
        currentAccount?.let { Result.SuccessResult(it) }
            ?: when (val tokens = tokenStore.loadTokens()) {
                is Result.SuccessResult -> {
                    TokenParser.parseAccount(tokens.data.idToken)?.let {
                        Result.SuccessResult(it)
                    } ?: Result.ErrorResult(AppError("Error fetching current account"))
                }
                is Result.ErrorResult -> {
                    Result.ErrorResult(AppError("Error fetching current account"))
                }
            }
}
