package app.session

import app.domain.navigation.SessionState
import app.result2.Status
import kotlinx.coroutines.delay

/**
 * The signed-in session as the booking coordinator waits for it: awaitReady returns once the
 * account's session provider has a signed-in account (its load gives Loading), asking again every
 * half second until then.
 */
class AccountSessionFlow(private val session: SessionProvider) : SessionFlow<SessionState> {
    override suspend fun awaitReady() {
        while (session.load() !is Status.Loading) delay(500)
    }
}
