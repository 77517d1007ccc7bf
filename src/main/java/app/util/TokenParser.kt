package app.util

import org.json.JSONObject
import rg.Account
import java.util.Base64

/** The claims of a JWT that the app reads. exp is in epoch seconds. */
data class TokenClaims(val sub: String?, val exp: Long?)

/**
 * Reads the claims of a JWT (header.payload.signature) without checking its signature: the tokens
 * come straight from the token endpoint over the app's own connection.
 */
object TokenParser {
    fun parseClaims(token: String?): TokenClaims? = try {
        token?.split('.')?.takeIf { it.size >= 2 }?.let { parts ->
            JSONObject(String(Base64.getUrlDecoder().decode(parts[1].trimEnd('=')), Charsets.UTF_8)).let {
                TokenClaims(it.optString("sub").ifEmpty { null }, if (it.has("exp")) it.getLong("exp") else null)
            }
        }
    } catch (e: Exception) {
        null
    }

    /** The account named by the token's subject, or null without one. */
    fun parseAccount(idToken: String?): Account? = parseClaims(idToken)?.sub?.let { Account(it) }
}

fun String?.parseClaims(): TokenClaims? = TokenParser.parseClaims(this)

fun String?.parseAccount(): Account? = TokenParser.parseAccount(this)
