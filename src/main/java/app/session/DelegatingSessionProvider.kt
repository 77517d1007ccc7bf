/*
 * Adapts the update repository to SessionProvider: load returns its update status unchanged, while
 * currentSession always throws, so callers must not request a session.
 */
package app.session

import app.result2.Status
import application.update.ApplicationUpdateRepository

class DelegatingSessionProvider(
    private val delegate: ApplicationUpdateRepository
) : SessionProvider {
    override suspend fun load(): Status {
        return delegate.getUpdateStatus()
    }

    /** The update-status provider holds no session. */
    override fun currentSession(): String =
        throw UnsupportedOperationException("DelegatingSessionProvider has no session")
}
