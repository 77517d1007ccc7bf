package app.session

import app.result2.Status

/**
 * Supplies a Status on demand; implementations may suspend while producing it. currentSession
 * names the session the screens hand on (the terms link of onboarding opens with it).
 */
interface SessionProvider {
    suspend fun load(): Status

    fun currentSession(): String
}
