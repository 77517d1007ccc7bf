// Stands in for Unleash's Android proxy SDK (io.getunleash:unleash-android-proxy-sdk, not served):
// the client that polls the front-end API for toggles, with only the members the app calls.
package io.getunleash

import android.os.Handler
import android.os.Looper
import android.util.Log
import io.getunleash.cache.InMemoryToggleCache
import io.getunleash.cache.Toggle
import io.getunleash.cache.ToggleCache
import io.getunleash.polling.AutoPollingMode
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.util.concurrent.Executors
import org.json.JSONObject

/**
 * Polls [UnleashConfig.proxyUrl] (GET, the context as query, the client key as Authorization) once
 * when built and then at the polling mode's interval, keeps the toggles in the cache and tells the
 * mode's listener when they changed. The interval runs on the main looper's clock; each poll's
 * request runs on a worker thread. [isEnabled] answers from the last toggles polled.
 */
class UnleashClient private constructor(
    private val config: UnleashConfig,
    private val context: UnleashContext,
    private val cache: ToggleCache,
) {
    private val worker = Executors.newSingleThreadExecutor { r -> Thread(r, "unleash-poll").apply { isDaemon = true } }
    private val clock = Handler(Looper.getMainLooper())
    private val mode = config.pollingMode as AutoPollingMode

    /** Set by the first successful poll, which tells the listener even when no toggle is on. */
    @Volatile
    private var polled = false

    private val poll = object : Runnable {
        override fun run() {
            worker.execute { fetch() }
            clock.postDelayed(this, mode.pollIntervalSeconds * 1000)
        }
    }

    init {
        poll.run()
    }

    /** Whether the toggle came back enabled from the last poll; [defaultValue] when it wasn't listed. */
    fun isEnabled(toggleName: String, defaultValue: Boolean = false): Boolean =
        cache.read(CACHE_KEY)[toggleName]?.enabled ?: defaultValue

    private fun fetch() {
        val query = (context.toQuery() + listOfNotNull(config.appName?.let { "appName" to it }))
            .entries.joinToString("&") { "${URLEncoder.encode(it.key, "UTF-8")}=${URLEncoder.encode(it.value, "UTF-8")}" }
        val url = if (query.isEmpty()) config.proxyUrl else "${config.proxyUrl}?$query"
        try {
            val connection = (URL(url).openConnection() as HttpURLConnection).apply {
                setRequestProperty("Authorization", config.clientKey)
                setRequestProperty("Accept", "application/json")
                connectTimeout = 10_000
                readTimeout = 10_000
            }
            val toggles = try {
                if (connection.responseCode != 200) {
                    Log.w(TAG, "Toggles not fetched: HTTP ${connection.responseCode}")
                    return
                }
                val list = JSONObject(connection.inputStream.bufferedReader().readText()).getJSONArray("toggles")
                (0 until list.length()).map { list.getJSONObject(it) }
                    .associate { it.getString("name") to Toggle(it.getString("name"), it.optBoolean("enabled")) }
            } finally {
                connection.disconnect()
            }
            if (toggles != cache.read(CACHE_KEY) || !polled) {
                polled = true
                cache.write(CACHE_KEY, toggles)
                mode.togglesUpdatedListener.onTogglesUpdated()
            }
        } catch (e: java.io.IOException) {
            Log.w(TAG, "Toggles not fetched: $e")
        }
    }

    class Builder {
        private var config: UnleashConfig? = null
        private var context: UnleashContext = UnleashContext()
        private var cache: ToggleCache = InMemoryToggleCache()

        fun unleashConfig(config: UnleashConfig) = apply { this.config = config }
        fun unleashContext(context: UnleashContext) = apply { this.context = context }
        fun cache(cache: ToggleCache) = apply { this.cache = cache }

        fun build(): UnleashClient = UnleashClient(requireNotNull(config) { "You must set an UnleashConfig" }, context, cache)
    }

    companion object {
        private const val TAG = "Unleash"
        private const val CACHE_KEY = "toggles"

        @JvmStatic
        fun newBuilder(): Builder = Builder()
    }
}
