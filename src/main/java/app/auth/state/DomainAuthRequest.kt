/*
 * Holds an authorization request's response type, prompt, and optional scopes and extra
 * parameters.
 */
package app.auth.state

data class DomainAuthRequest(
    val responseType: String,
    val prompt: String?,
    val scopes: List<String>? = null,
    val additionalParams: Map<String, String>? = null,
)
