/*
 * Clears the logged-in user and account IDs from preferences, then reports Loading.
 */
package app.auth3

import app.payment4.PaymentSource
import app.preferences.PreferenceStore
import app.result2.Status

class LogoutHandler(private val logout: PreferenceStore, private val userStore: TokenStore) : PaymentSource {

    override fun load(): Status {
        logout.put("LOGGED_IN_USER_ID", null)
        logout.put("LOGGED_IN_ACCOUNT_IDS", null)
        return Status.Loading
    }
}
