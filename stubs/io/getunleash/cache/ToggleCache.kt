// Stands in for Unleash's Android proxy SDK (io.getunleash:unleash-android-proxy-sdk, not served):
// where the client keeps the last toggles polled.
package io.getunleash.cache

/** One toggle as the front-end API answers it. */
data class Toggle(val name: String, val enabled: Boolean)

interface ToggleCache {
    fun read(key: String): Map<String, Toggle>
    fun write(key: String, toggles: Map<String, Toggle>)
}

/** Kept in memory only: the toggles of the last successful poll, by name. */
class InMemoryToggleCache : ToggleCache {
    private val entries = java.util.concurrent.ConcurrentHashMap<String, Map<String, Toggle>>()

    override fun read(key: String): Map<String, Toggle> = entries[key] ?: emptyMap()

    override fun write(key: String, toggles: Map<String, Toggle>) {
        entries[key] = toggles
    }
}
