// Stands in for Unleash's Android proxy SDK (io.getunleash:unleash-android-proxy-sdk, not served):
// the context sent with each poll, with only the members the app calls.
package io.getunleash

/** Who asks: each field set goes into the poll's query, as the front-end API evaluates toggles for it. */
data class UnleashContext(
    val userId: String? = null,
    val sessionId: String? = null,
    val appName: String? = null,
    val environment: String? = null,
    val properties: Map<String, String> = emptyMap(),
) {
    internal fun toQuery(): Map<String, String> = buildMap {
        userId?.let { put("userId", it) }
        sessionId?.let { put("sessionId", it) }
        appName?.let { put("appName", it) }
        environment?.let { put("environment", it) }
        properties.forEach { (k, v) -> put("properties[$k]", v) }
    }
}
