package testsupport

import android.util.Base64
import app.config.InterceptorModule
import backend.BackendStandIn
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLDecoder
import java.net.URLEncoder
import java.security.MessageDigest
import okhttp3.OkHttpClient

/**
 * The backend stand-in, started and named to the app (backend.api.url), with the stand-in's user
 * signed in: [client] is the app's client builder (backend host interceptor) sending that user's
 * access token. [stop] ends it.
 */
class SignedInStandIn {
    val backend: BackendStandIn = BackendStandIn.start()
    val client: OkHttpClient.Builder

    init {
        System.setProperty("backend.api.url", backend.apiBaseUrl())
        System.setProperty("backend.auth.url", backend.issuerUrl())
        val token = accessToken("passenger@example.com", "secret")
        client = OkHttpClient.Builder()
            .addInterceptor(InterceptorModule().provideBackendHostInterceptor())
            .addInterceptor { it.proceed(it.request().newBuilder().header("Authorization", "Bearer $token").build()) }
    }

    fun stop() {
        backend.stop()
        System.clearProperty("backend.api.url")
        System.clearProperty("backend.auth.url")
    }

    /** The stand-in's sign-in as the browser and AppAuth go through it (code flow with PKCE). */
    private fun accessToken(username: String, password: String): String {
        val verifier = "booking-test-verifier-0123456789-abcdefghijklmnop"
        val challenge = Base64.encodeToString(MessageDigest.getInstance("SHA-256").digest(verifier.toByteArray()),
            Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
        val redirect = "com.vip.taxi:/oauth2redirect"
        val authorize = post("${backend.issuerUrl()}/authorize", mapOf("client_id" to "passenger-app",
            "redirect_uri" to redirect, "response_type" to "code", "code_challenge" to challenge,
            "code_challenge_method" to "S256", "scope" to "openid", "username" to username, "password" to password))
        val code = Regex("code=([^&]+)").find(authorize.getHeaderField("Location"))!!.groupValues[1]
        val token = post("${backend.issuerUrl()}/token", mapOf("grant_type" to "authorization_code",
            "code" to URLDecoder.decode(code, "UTF-8"), "redirect_uri" to redirect,
            "client_id" to "passenger-app", "code_verifier" to verifier))
        return jacksonObjectMapper().readTree(token.inputStream)["access_token"].asText()
    }

    private fun post(url: String, form: Map<String, String>): HttpURLConnection =
        (URL(url).openConnection() as HttpURLConnection).apply {
            instanceFollowRedirects = false
            requestMethod = "POST"
            doOutput = true
            setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
            outputStream.use { out ->
                out.write(form.entries.joinToString("&") { "${it.key}=${URLEncoder.encode(it.value, "UTF-8")}" }.toByteArray())
            }
            responseCode
        }
}
