package app.session

import app.result2.Status

/**
 * Supplies a Status on demand; implementations may suspend while producing it.
 */
interface SessionProvider {
    suspend fun load(): Status
}
