/*
 * Contract for turning domain tokens into a Status.
 */
package auth

import app.auth.tokens.DomainTokens
import app.result2.Status

interface TokensMapper {
    fun map(tokens: DomainTokens): Status
}
