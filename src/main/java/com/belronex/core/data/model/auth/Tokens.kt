package com.belronex.core.data.model.auth

/**
 * The stored tokens of an account. The access token may be missing.
 */
data class Tokens(
    val accessToken: String?,
    val refreshToken: String?,
    val idToken: String?
)
