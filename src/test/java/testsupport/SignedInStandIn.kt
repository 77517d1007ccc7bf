package testsupport

import android.Manifest
import android.app.Application
import android.util.Base64
import app.auth.tokens.DomainTokens
import app.config.ConfigModule
import app.result2.Status
import app.config.InterceptorModule
import backend.BackendStandIn
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLDecoder
import java.net.URLEncoder
import java.security.MessageDigest
import okhttp3.OkHttpClient
import org.robolectric.Shadows.shadowOf

/**
 * The backend stand-in, started and named to the app (backend.api.url), with the stand-in's user
 * (or [newUser], added to it first) signed in: [client] is the app's client builder (backend host interceptor) sending that user's
 * access token; [storeInApp] keeps the tokens as the app's sign-in does. [stop] ends it.
 */
class SignedInStandIn(newUser: String? = null) {
    val backend: BackendStandIn = BackendStandIn.start()
    val client: OkHttpClient.Builder
    private val tokens: DomainTokens

    init {
        System.setProperty("backend.api.url", backend.apiBaseUrl())
        System.setProperty("backend.auth.url", backend.issuerUrl())
        // A new user is added without names, e-mail or accepted terms; else the stand-in's own user signs in.
        tokens = if (newUser == null) signIn("passenger@example.com", "secret") else {
            backend.addNewUser(newUser, "pw")
            signIn(newUser, "pw")
        }
        client = OkHttpClient.Builder()
            .addInterceptor(InterceptorModule().provideBackendHostInterceptor())
            .addInterceptor { it.proceed(it.request().newBuilder().header("Authorization", "Bearer ${tokens.accessToken}").build()) }
    }

    /**
     * Stores the tokens as the sign-in does: the app's mapper records the ID token's account, then the tokens.
     * The device allows notifications, so the ride screens' prompt for them doesn't show over the screens.
     */
    fun storeInApp(context: Application) {
        shadowOf(context).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val config = ConfigModule()
        val store = config.provideKeyValueStore(context)
        val tokenStore = config.provideTokenStore(store)
        check(config.provideTokensMapper(tokenStore, config.provideAccountRepository(store, tokenStore)).map(tokens) == Status.Loading)
    }

    fun stop() {
        backend.stop()
        System.clearProperty("backend.api.url")
        System.clearProperty("backend.auth.url")
    }

    /** The stand-in's sign-in as the browser and AppAuth go through it (code flow with PKCE). */
    private fun signIn(username: String, password: String): DomainTokens {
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
        val json = jacksonObjectMapper().readTree(token.inputStream)
        return DomainTokens(json["access_token"].asText(), json["refresh_token"].asText(), json["id_token"].asText())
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
