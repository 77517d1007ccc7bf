package app.splash

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.util.Base64
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.auth.tokens.DomainTokens
import app.config.ConfigModule
import app.result2.Status
import backend.BackendStandIn
import com.belronex.passengerapp.presentation.splash.presentation.SplashActivity
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.google.firebase.FirebaseApp
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.security.MessageDigest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/**
 * The app's start from the launcher (SplashActivity, injected by the component, over the launch
 * coordinator against the backend stand-in): signed out it opens the login screen; signed in, with
 * the stand-in's user through onboarding and no ride under way, the booking screen.
 */
@RunWith(AndroidJUnit4::class)
class LaunchTest {

    private lateinit var backend: BackendStandIn
    private val application = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun setUp() {
        backend = BackendStandIn.start()
        System.setProperty("backend.api.url", backend.apiBaseUrl())
        System.setProperty("backend.auth.url", backend.issuerUrl())
    }

    @After
    fun tearDown() {
        backend.stop()
        System.clearProperty("backend.api.url")
        System.clearProperty("backend.auth.url")
        FirebaseApp.clearInstancesForTest()
    }

    @Test
    fun signedOutTheLauncherOpensTheLogin() {
        assertEquals(LOGIN, launch())
    }

    @Test
    fun signedInWithOnboardingDoneTheLauncherOpensTheBooking() {
        // Stored as the sign-in stores them: the app's mapper records the ID token's account, then the tokens.
        val config = ConfigModule()
        val store = config.provideKeyValueStore(application)
        val tokenStore = config.provideTokenStore(store)
        val stored = config.provideTokensMapper(tokenStore, config.provideAccountRepository(store, tokenStore))
            .map(signIn("passenger@example.com", "secret"))
        assertEquals(Status.Loading, stored)

        assertEquals(BOOKING, launch())
        val calls = backend.requests()
        assertTrue(calls.toString(), calls.contains("GET /v2/payment/methods/me passenger@example.com"))
        assertTrue(calls.toString(), calls.contains("GET /v2/bookings/active/me passenger@example.com"))
    }

    /**
     * Starts the launcher from the manifest's launch intent and gives the class name of the screen it
     * opens. The booking screen is not in the build yet: its flow then fails by that class name.
     */
    private fun launch(): String {
        val intent: Intent = application.packageManager.getLaunchIntentForPackage(application.packageName)!!
        val splash = Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
        val unavailable = Regex("Flow for class name : (\\S+) is unavailable\\.")
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(splash).nextStartedActivity?.component?.className?.let { return it }
            ShadowLog.getLogs().firstNotNullOfOrNull { unavailable.find(it.msg)?.groupValues?.get(1) }?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("The launcher opened nothing")
    }

    /** The stand-in's sign-in as the browser and AppAuth go through it (code flow with PKCE). */
    private fun signIn(username: String, password: String): DomainTokens {
        val verifier = "launch-test-verifier-0123456789-abcdefghijklmnop"
        val challenge = Base64.encodeToString(MessageDigest.getInstance("SHA-256").digest(verifier.toByteArray()),
            Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
        val redirect = "com.vip.taxi:/oauth2redirect"
        val authorize = post("${backend.issuerUrl()}/authorize", mapOf("client_id" to "passenger-app",
            "redirect_uri" to redirect, "response_type" to "code", "code_challenge" to challenge,
            "code_challenge_method" to "S256", "scope" to "openid", "username" to username, "password" to password))
        val code = Regex("code=([^&]+)").find(authorize.getHeaderField("Location"))!!.groupValues[1]
        val token = post("${backend.issuerUrl()}/token", mapOf("grant_type" to "authorization_code",
            "code" to java.net.URLDecoder.decode(code, "UTF-8"), "redirect_uri" to redirect,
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

    private companion object {
        const val LOGIN = "com.belronex.passengerapp.presentation.login.presentation.LoginActivity"
        const val BOOKING = "com.belronex.booking.presentation.BookingActivity"
    }
}
