package rg

/**
 * The signed-in account, as named by the subject of its ID token.
 */
data class Account(val id: String)
