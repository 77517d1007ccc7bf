// Stands in for Unleash's Android proxy SDK (io.getunleash:unleash-android-proxy-sdk, not served):
// the polling modes and the listener told of updated toggles.
package io.getunleash.polling

/** Told when a poll brought toggles that differ from those kept (the first successful poll included). */
fun interface TogglesUpdatedListener {
    fun onTogglesUpdated()
}

/** How the client polls. */
sealed class PollingMode

/** A poll when the client is built, then one every [pollIntervalSeconds]. */
class AutoPollingMode(val pollIntervalSeconds: Long, val togglesUpdatedListener: TogglesUpdatedListener) : PollingMode()

object PollingModes {
    @JvmStatic
    fun autoPoll(autoPollIntervalSeconds: Long, listener: TogglesUpdatedListener): PollingMode =
        AutoPollingMode(autoPollIntervalSeconds, listener)
}
