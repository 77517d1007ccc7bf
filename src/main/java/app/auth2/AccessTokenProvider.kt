/*
 * Supplies the current access token, or an error, as a Result.
 */
package app.auth2

import app.result2.Result

interface AccessTokenProvider {
    fun getAccessToken2(): Result<String>
}
