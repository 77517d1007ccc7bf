package app.di

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.util.Base64
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.auth.tokens.DomainTokens
import app.config.ConfigModule
import backend.BackendStandIn
import com.belronex.passengerapp.PassengerAppApplication
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.google.firebase.FirebaseApp
import com.vip.taxi.R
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

/**
 * The side menu's view model as the activity component builds it, against the backend stand-in:
 * the signed-in user's name from v1/me heads the menu, and the tips and promo-code rows follow the
 * configuration repository (build-time flags; promo codes are not read from /v1/features).
 */
@RunWith(AndroidJUnit4::class)
class MenuViewModelComponentTest {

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
    fun theMenuShowsTheProfileNameAndTheConfiguredRows() {
        val config = ConfigModule()
        val store = config.provideKeyValueStore(application)
        val tokenStore = config.provideTokenStore(store)
        config.provideTokensMapper(tokenStore, config.provideAccountRepository(store, tokenStore)).map(signIn())
        val component = (application as PassengerAppApplication).generatedComponent() as DaggerAppComponent
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        val menu = DaggerAppComponent.ActivityCImpl(component, null, activity).menuViewModel()
        menu.load()
        val deadline = System.currentTimeMillis() + 10_000
        while ((menu.menuItemsLiveData.value?.size != 8 || menu.toolbarLiveData.value?.title == null) &&
            System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        assertEquals("Pat Passenger", menu.toolbarLiveData.value?.title)
        assertTrue(backend.requests().toString(), "GET /v1/me passenger@example.com" in backend.requests())
        val visible = menu.menuItemsLiveData.value!!.associate { it.text to it.isVisible }
        val resources = application.resources
        assertEquals(!resources.getBoolean(R.bool.cash_enabled), visible.getValue(application.getString(R.string.menu_screen_button_tip)))
        assertEquals(resources.getBoolean(R.bool.promo_code_enabled), visible.getValue(application.getString(R.string.menu_screen_button_promo_codes)))
    }

    /** The stand-in's code flow with PKCE, as the browser and AppAuth go through it. */
    private fun signIn(): DomainTokens {
        val verifier = "menu-test-verifier-0123456789-abcdefghijklmnopq"
        val challenge = Base64.encodeToString(MessageDigest.getInstance("SHA-256").digest(verifier.toByteArray()),
            Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
        val redirect = "com.vip.taxi:/oauth2redirect"
        val authorize = post("${backend.issuerUrl()}/authorize", mapOf("client_id" to "passenger-app",
            "redirect_uri" to redirect, "response_type" to "code", "code_challenge" to challenge,
            "code_challenge_method" to "S256", "scope" to "openid", "username" to "passenger@example.com", "password" to "secret"))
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
}
