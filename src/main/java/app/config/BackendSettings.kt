package app.config

import android.net.Uri
import java.net.HttpURLConnection
import java.net.URL
import net.openid.appauth.connectivity.ConnectionBuilder
import net.openid.appauth.connectivity.DefaultConnectionBuilder

/**
 * The server addresses. They default to the code's placeholder hosts; the system properties
 * backend.api.url and backend.auth.url (set by the start and the tests) point them elsewhere.
 */
object BackendSettings {
    const val API_PLACEHOLDER = "https://api.passenger.example/"
    const val AUTH_PLACEHOLDER = "https://auth.example"

    val apiBaseUrl: String get() = System.getProperty("backend.api.url") ?: API_PLACEHOLDER

    val authIssuerUrl: String get() = System.getProperty("backend.auth.url") ?: AUTH_PLACEHOLDER

    /** Whether the issuer is plain http (a local stand-in), which AppAuth's defaults refuse. */
    val isAuthPlainHttp: Boolean get() = authIssuerUrl.startsWith("http:")

    /** AppAuth's connections: the default (https only) unless the issuer is plain http. */
    fun authConnectionBuilder(): ConnectionBuilder =
        if (isAuthPlainHttp) PlainHttpConnectionBuilder else DefaultConnectionBuilder.INSTANCE

    private object PlainHttpConnectionBuilder : ConnectionBuilder {
        override fun openConnection(uri: Uri): HttpURLConnection =
            (URL(uri.toString()).openConnection() as HttpURLConnection).apply {
                connectTimeout = 15_000
                readTimeout = 10_000
                instanceFollowRedirects = false
            }
    }
}
