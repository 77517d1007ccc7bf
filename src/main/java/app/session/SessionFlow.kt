package app.session

/** The session's state; awaitReady suspends until a session is there. */
interface SessionFlow<T> {
    suspend fun awaitReady()
}
