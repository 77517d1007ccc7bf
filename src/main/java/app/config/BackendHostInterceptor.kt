package app.config

import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends requests for the placeholder API host to the host of BackendSettings.apiBaseUrl (scheme,
 * host, port and any path prefix); other requests go out unchanged.
 */
class BackendHostInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val placeholder = BackendSettings.API_PLACEHOLDER.toHttpUrl()
        val target = BackendSettings.apiBaseUrl.toHttpUrl()
        if (request.url.host != placeholder.host || target.host == placeholder.host) {
            return chain.proceed(request)
        }
        val url = request.url.newBuilder()
            .scheme(target.scheme)
            .host(target.host)
            .port(target.port)
            .encodedPath(target.encodedPath.trimEnd('/') + request.url.encodedPath)
            .build()
        return chain.proceed(request.newBuilder().url(url).build())
    }
}
