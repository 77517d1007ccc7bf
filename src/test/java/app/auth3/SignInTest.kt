/*
 * Runs the whole sign-in round trip with no browser. setUp starts BackendStandIn and points the
 * app's API and auth URLs at it through system properties. It also installs a package that answers
 * http and https view intents, and builds the authenticated user API from the config modules.
 * signIn opens LoginActivity, reads the authorization request it starts, posts the credentials to
 * the authorize endpoint with redirects off, and feeds the redirect back as an activity result.
 * Tests then check the stored tokens, the backend's request log and what the auth interceptor does
 * once the access token expires; API calls run on a worker thread while the test thread drains the
 * main looper.
 */
package app.auth3

import android.app.Activity
import android.app.Application
import android.widget.TextView
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.net.Uri
import android.os.Looper
import com.belronex.passengerapp.presentation.login.presentation.LoginActivity
import com.vip.taxi.R
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.di.DaggerAppComponent
import com.belronex.passengerapp.PassengerAppApplication
import com.google.firebase.FirebaseApp
import app.config.ConfigModule
import app.config.InterceptorModule
import app.net.resource.NetworkResult
import app.net.resource.Resource
import app.payment.AppNetworkModule
import app.result2.Result
import app.user.UserApi
import backend.BackendStandIn
import com.belronex.core.domain.model.DomainNavigationParams
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import kotlinx.coroutines.runBlocking
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import util.NetworkModule
import util.RestEngineModule

/**
 * Sign-in from the app's login screen (LoginActivity, LoginViewModel, LoginRedirectCoroutine over the
 * AppAuth gateway and the token store the component builds) against the backend stand-in, then the
 * bearer interceptor on an API service; the test plays the browser.
 */
@RunWith(AndroidJUnit4::class)
class SignInTest {

    private lateinit var backend: BackendStandIn
    private lateinit var tokenStore: TokenStore
    private lateinit var userApi: Resource<UserApi>
    /**
     * Every navigation the logout use case asks for; an empty list means no logout happened.
     */
    private val logouts = mutableListOf<DomainNavigationParams>()

    @Before
    fun setUp() {
        backend = BackendStandIn.start()
        // Both properties are cleared in tearDown, so a later test does not inherit this backend's
        // URLs.
        System.setProperty("backend.api.url", backend.apiBaseUrl())
        System.setProperty("backend.auth.url", backend.issuerUrl())
        val application = ApplicationProvider.getApplicationContext<Application>()
        // Done in setUp, so the browser is installed before any test opens the login screen.
        installBrowser(application)
        // Taken from the application's generated component rather than built here, so the gateway
        // below shares it with the app.
        val activityProvider = ((application as PassengerAppApplication).generatedComponent() as DaggerAppComponent).activityProvider()

        // The API side as the component will build it from the modules; the stores share the
        // app's preferences with the login screen's.
        val config = ConfigModule()
        val store = config.provideKeyValueStore(application)
        // Kept as a field because the tests read the stored tokens from it directly.
        tokenStore = config.provideTokenStore(store)
        val accounts = config.provideAccountRepository(store, tokenStore)
        // The refresh use case below uses this gateway, so a token refresh goes to the backend's
        // token endpoint.
        val gateway = config.provideAuthDataSource(activityProvider, store)
        val accessTokens = config.provideAccessTokenProvider(tokenStore)
        // The interceptor reads the access token, checks whether it is valid, refreshes through
        // the gateway and, when the refresh fails, runs the logout use case, whose navigation
        // lands in logouts.
        val interceptor = InterceptorModule().provideAuthInterceptor(
            accessTokens,
            config.provideTokenValidityProvider(tokenStore),
            config.provideNetworkMonitor(accessTokens),
            config.provideRefreshUseCase(tokenStore, gateway),
            config.provideLogoutUseCase(tokenStore, config.provideLogoutHandler(store, tokenStore), accounts) { logouts.add(it) }
        )
        val builder = NetworkModule().provideOkHttpClientBuilder(InterceptorModule().provideBackendHostInterceptor(), interceptor)
        // userApi wraps the service built on this client; callApi runs getUser through it.
        userApi = AppNetworkModule().provideUserApi(RestEngineModule(), builder)
    }

    @After
    fun tearDown() {
        backend.stop()
        System.clearProperty("backend.api.url")
        System.clearProperty("backend.auth.url")
        // The next test boots the application again in this JVM; Firebase keeps its apps in a static map.
        FirebaseApp.clearInstancesForTest()
    }

    @Test
    fun signsInSendsTheTokenAndRefreshesItOnceOn401() {
        val login = signIn("passenger@example.com", "secret")

        // Signed in: the tokens are stored and the coordinator sends the user back to the launcher.
        val next = waitFor { generateSequence { shadowOf(login).nextStartedActivity }.firstOrNull { it.component?.className == SPLASH } }
        // The wait above pops started intents one at a time until the splash screen's turns up
        // among those the login screen started.
        assertEquals(SPLASH, next.component?.className)
        assertTrue(tokenStore.loadTokens() is Result.SuccessResult)
        assertTrue(callApi() is NetworkResult.NetworkSuccess)
        // The backend logs each request as its method, its path and the user its bearer token
        // belongs to.
        assertEquals("GET /v1/me passenger@example.com", backend.requests().last())

        // From here on, the stored access token is refused, so the next call has to refresh.
        backend.expireAccessTokens()
        val before = backend.requests().size
        assertTrue(callApi() is NetworkResult.NetworkSuccess)
        val after = backend.requests().drop(before)
        // The first try goes out with the expired token, and the backend records no user for it.
        assertEquals("GET /v1/me -", after.first())
        // Exactly one refresh for the one refused call.
        assertEquals(1, after.count { it.startsWith("POST ") && it.contains("/token") })
        // The retry with the new token is served for the same user.
        assertEquals("GET /v1/me passenger@example.com", after.last())
        assertTrue(logouts.isEmpty())
    }

    @Test
    fun aRefusedRefreshLogsOut() {
        signIn("passenger@example.com", "secret")
        // Awaited because the tokens are stored asynchronously after the redirect is handed back.
        val refreshToken = waitFor { (tokenStore.loadTokens() as? Result.SuccessResult)?.data?.refreshToken }
        // The identity provider forgets the refresh token, and the access token expires.
        val logout = URL("${backend.issuerUrl()}/logout?refresh_token=$refreshToken").openConnection() as HttpURLConnection
        assertEquals(200, logout.responseCode)
        backend.expireAccessTokens()

        // The refresh is refused, so the call ends in an error, the logout use case runs once, and
        // the stored tokens are gone.
        assertTrue(callApi() is NetworkResult.NetworkError)
        assertEquals(listOf<DomainNavigationParams>(DomainNavigationParams.Logout), logouts)
        assertTrue(tokenStore.loadTokens() is Result.ErrorResult)
    }

    @Test
    fun aWrongPasswordGivesTheLoginError() {
        val login = signIn("passenger@example.com", "wrong")

        // The error redirect is shown as a dialog, which the test awaits until it is showing.
        val dialog = waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        assertEquals(login.getString(R.string.generic_error_subtitle), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // The login screen stays on its first tab after the error.
        assertEquals(true, login.viewModel.getFirstTabSelected().value)
        assertTrue(tokenStore.loadTokens() is Result.ErrorResult)
    }

    /**
     * Opens the login screen, which starts the authorization request; posts the credentials as the
     * browser would and hands the redirect back to the screen as AppAuth's activity does.
     */
    private fun signIn(username: String, password: String): LoginActivity {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // The login screen starts AppAuth's request for a result; the serialized request travels
        // in the intent's authRequest extra.
        val started = waitFor { shadowOf(login).nextStartedActivityForResult }
        assertEquals(LoginActivity.AUTHORIZATION_REQUEST_CODE, started.requestCode)
        val request = AuthorizationRequest.jsonDeserialize(started.intent.getStringExtra("authRequest")!!)
        val authorizeUri = request.toUri()

        // The authorize request's query parameters move into the form body together with the
        // credentials, and the URL is posted without its query.
        val form = authorizeUri.queryParameterNames.associateWith { authorizeUri.getQueryParameter(it)!! } +
            mapOf("username" to username, "password" to password)
        val connection = URL(authorizeUri.buildUpon().clearQuery().build().toString()).openConnection() as HttpURLConnection
        // Redirects are not followed, so that the Location header can be read.
        connection.instanceFollowRedirects = false
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        connection.outputStream.use { out ->
            out.write(form.entries.joinToString("&") { (k, v) -> "$k=${URLEncoder.encode(v, "UTF-8")}" }.toByteArray())
        }
        // Any 3xx status counts as the redirect.
        assertTrue(connection.responseCode in 300..399)
        val redirect = Uri.parse(connection.getHeaderField("Location"))
        // The redirect goes to the app's own scheme, not to an http address.
        assertEquals("com.example.app", redirect.scheme)

        // What AppAuth's management activity hands back to onActivityResult for this redirect.
        val result = if (redirect.getQueryParameter("error") != null) {
            AuthorizationException.fromOAuthRedirect(redirect).toIntent()
        } else {
            AuthorizationResponse.Builder(request).fromUri(redirect).build().toIntent()
        }
        // Delivered as the result of the very intent the screen started, so the screen matches it
        // to its request code.
        shadowOf(login).receiveResult(started.intent, Activity.RESULT_OK, result)
        return login
    }

    /**
     * userApi.execute turns the call into a NetworkResult, which the tests check for success or
     * error.
     */
    private fun callApi() = onBackground { userApi.execute { userApi.value.getUser() } }

    /** Runs the main looper until the value is there (the login waits 1 s before it starts). */
    private fun <T : Any> waitFor(value: () -> T?): T {
        // Gives up after 20 seconds of wall time; a null value means not ready yet.
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("Timed out")
    }

    /** Runs the block off the main thread while the main looper delivers AppAuth's callbacks. */
    private fun <T> onBackground(block: suspend () -> T): T {
        // A new single thread for each call, shut down in finally whether the block returns or
        // throws.
        val executor = Executors.newSingleThreadExecutor()
        try {
            val future = executor.submit(Callable { runBlocking { block() } })
            // Polls every 5 ms instead of blocking on get, which would stop the main looper and
            // with it the callbacks that the block waits for.
            while (!future.isDone) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(5)
            }
            // Rethrows any exception of the block wrapped in an ExecutionException.
            return future.get()
        } finally {
            executor.shutdown()
        }
    }

    private companion object {
        /**
         * Compared with the started intent's component class name.
         */
        const val SPLASH = "com.belronex.passengerapp.presentation.splash.presentation.SplashActivity"
    }

    /** A full browser (http and https) for AppAuth's browser selection. */
    private fun installBrowser(application: Application) {
        val packageManager = shadowOf(application.packageManager)
        // Any activity that answers a browsable view intent would do; this component is what the
        // browser selection will find.
        val browser = ComponentName("com.android.chrome", "com.google.android.apps.chrome.Main")
        packageManager.installPackage(PackageInfo().apply {
            packageName = browser.packageName
            versionName = "120.0"
            // The package gets a signature and an ApplicationInfo so that it reads as a complete
            // installed package; signatures is deprecated, hence the suppression.
            @Suppress("DEPRECATION")
            signatures = arrayOf(Signature("0102"))
            applicationInfo = ApplicationInfo().apply { packageName = browser.packageName }
        })
        packageManager.addActivityIfNotPresent(browser)
        // ACTION_VIEW with BROWSABLE, DEFAULT and both web schemes, so the package answers web
        // links.
        packageManager.addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_BROWSABLE)
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("http")
            addDataScheme("https")
        })
    }
}
