package app.di

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.util.Base64
import androidx.compose.runtime.snapshots.Snapshot
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.address2.AddressItemSuggestionModel
import app.auth.tokens.DomainTokens
import app.config.ConfigModule
import app.pickupaddress.PickupAddressViewModel
import backend.BackendStandIn
import com.belronex.core.presentation.AddressFieldType
import com.belronex.passengerapp.PassengerAppApplication
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.google.firebase.FirebaseApp
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.security.MessageDigest
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The booking sheet's first panel as the activity component builds it, against the backend
 * stand-in: typing in the destination field lists the geo service's suggestions, and the one picked
 * becomes the destination of the booking draft the next panel reads.
 */
@RunWith(AndroidJUnit4::class)
class PickupAddressPanelTest {

    private lateinit var backend: BackendStandIn
    private val application = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun setUp() {
        backend = BackendStandIn.start()
        System.setProperty("backend.api.url", backend.apiBaseUrl())
        System.setProperty("backend.auth.url", backend.issuerUrl())
        val config = ConfigModule()
        val store = config.provideKeyValueStore(application)
        val tokenStore = config.provideTokenStore(store)
        config.provideTokensMapper(tokenStore, config.provideAccountRepository(store, tokenStore))
            .map(signIn("passenger@example.com", "secret"))
    }

    @After
    fun tearDown() {
        backend.stop()
        System.clearProperty("backend.api.url")
        System.clearProperty("backend.auth.url")
        FirebaseApp.clearInstancesForTest()
    }

    @Test
    fun typingTheDestinationListsSuggestionsAndThePickedOneIsTheDraftsDestination() {
        val panel = openAddressFields()
        panel.destinationUiState.value.inputFieldModel.onValueChange("gare", AddressFieldType.DESTINATION)

        val rows = await { panel.bookingManager.suggestionRows.value?.filterIsInstance<AddressItemSuggestionModel>()?.takeIf { r -> r.any { it.cell.title.orEmpty().startsWith("Gare") } } }
        assertEquals(listOf("Gare de Bruxelles-Central, Carrefour de l'Europe 2, 1000 Bruxelles",
            "Gare de Bruxelles-Midi, Avenue Fonsny 47B, 1060 Saint-Gilles",
            "Gare de Bruxelles-Nord, Rue du Progrès 86, 1030 Schaerbeek"), rows.map { it.cell.title })
        assertTrue(backend.requests().toString(), backend.requests().any { it.startsWith("GET /v1/geo/suggestions passenger@example.com") })

        rows[1].cell.onClick()
        runBlocking { panel.bookingManager.completeSelectionInternal() }

        // The next panel loads the draft from the app's booking store.
        val next = openAddressFields()
        val destination = await { next.destinationUiState.value.inputFieldModel.value?.takeIf { it.isNotEmpty() } }
        assertEquals("Gare de Bruxelles-Midi, Avenue Fonsny 47B, 1060 Saint-Gilles", destination)
        assertEquals("", next.pickupUiState.value.inputFieldModel.value.orEmpty())
    }

    /** The panel from the component, switched from its summary to the fields by the destination button. */
    private fun openAddressFields(): PickupAddressViewModel {
        val component = (application as PassengerAppApplication).generatedComponent() as DaggerAppComponent
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val panel = DaggerAppComponent.ActivityCImpl(component, null, activity).pickupAddressViewModel()
        panel.load()
        panel.onDestinationSelected()
        panel.setContentLayoutMode(PickupAddressViewModel.ContentLayout.FULL)
        await { panel.destinationUiState.value.inputFieldModel.isFocused.takeIf { it } }
        return panel
    }

    private fun <T> await(value: () -> T?): T {
        repeat(500) {
            // What Compose's snapshot manager does on screen: field changes reach the panel's snapshotFlows.
            Snapshot.sendApplyNotifications()
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("Nothing came")
    }

    /** The stand-in's sign-in as the browser and AppAuth go through it (code flow with PKCE). */
    private fun signIn(username: String, password: String): DomainTokens {
        val verifier = "panel-test-verifier-0123456789-abcdefghijklmnopq"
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
}
