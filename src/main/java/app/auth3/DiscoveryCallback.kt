/*
 * Bridges AppAuth's callback-based configuration fetch to a suspended coroutine. The caller hands
 * over its Continuation, and the callback resumes it with the configuration or null.
 */
package app.auth3

import app.logging.Logger
import app.logging.logTag
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationServiceConfiguration

/**
 * Resumes the discovery with the fetched configuration, or with null when it failed.
 */
class DiscoveryCallback(
    private val continuation: Continuation<AuthorizationServiceConfiguration?>,
    private val owner: Any
) : AuthorizationServiceConfiguration.RetrieveConfigurationCallback {

    override fun onFetchConfigurationCompleted(
        serviceConfiguration: AuthorizationServiceConfiguration?,
        ex: AuthorizationException?
    ) {
        // The exception is only logged here; the resumed caller sees just null.
        if (serviceConfiguration == null) {
            Logger.e(owner.logTag(), "Failed to fetch service configuration", ex)
        }
        // Resumed on success and failure alike, so the suspended caller never waits for a result.
        continuation.resume(serviceConfiguration)
    }
}
