/*
 * Reports whether the stored token is valid, or an error, as a Result.
 */
package app.tokens

import app.result2.Result

interface TokenValidityProvider {
    fun isTokenValid(): Result<Boolean>
}
