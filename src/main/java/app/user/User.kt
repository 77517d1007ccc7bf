package app.user

/**
 * The signed-in account as the e-mail screen edits it: the stored address, and the one being typed
 * (pending) until it is saved.
 */
data class User(
    val id: String? = null,
    val email: String = "",
) {
    var pendingEmail: String? = null
        private set

    fun setPendingEmail(email: String) {
        pendingEmail = email
    }
}
