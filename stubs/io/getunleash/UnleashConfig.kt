// Stands in for Unleash's Android proxy SDK (io.getunleash:unleash-android-proxy-sdk, not served):
// the client's settings, with only the members the app calls.
package io.getunleash

import io.getunleash.polling.PollingMode
import io.getunleash.polling.PollingModes

/** Where the toggles are polled ([proxyUrl], the front-end API), the key sent with each poll, and how often. */
data class UnleashConfig(
    val proxyUrl: String,
    val clientKey: String,
    val appName: String? = null,
    val pollingMode: PollingMode = PollingModes.autoPoll(60) {},
) {
    fun newBuilder(): Builder = Builder(proxyUrl, clientKey, appName, pollingMode)

    class Builder(
        private var proxyUrl: String? = null,
        private var clientKey: String? = null,
        private var appName: String? = null,
        private var pollingMode: PollingMode? = null,
    ) {
        fun proxyUrl(proxyUrl: String) = apply { this.proxyUrl = proxyUrl }
        fun clientKey(clientKey: String) = apply { this.clientKey = clientKey }
        fun appName(appName: String) = apply { this.appName = appName }
        fun pollingMode(pollingMode: PollingMode) = apply { this.pollingMode = pollingMode }

        fun build(): UnleashConfig = UnleashConfig(
            proxyUrl = requireNotNull(proxyUrl) { "You must specify the proxy url" },
            clientKey = requireNotNull(clientKey) { "You must specify the client key" },
            appName = appName,
            pollingMode = pollingMode ?: PollingModes.autoPoll(60) {},
        )
    }

    companion object {
        fun newBuilder(): Builder = Builder()
    }
}
