package app.reporting

/** Names the signed-in user in error reports. */
fun interface Reporter {
    /** The user's id, or null when nobody is signed in. */
    fun fetchUserId(): String?
}
