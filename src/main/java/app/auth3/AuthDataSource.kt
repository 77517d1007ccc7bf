/*
 * Runs OpenID Connect sign-in through AppAuth, fetching the provider configuration from the
 * issuer's discovery document before every request. submitForm opens the authorization page from
 * the current activity, and handleIntent later reads that activity's result intent and exchanges
 * the returned code for tokens; fetchToken exchanges a stored refresh token through the same
 * exchange path. The AuthorizationService is shared, created lazily and bound to whichever
 * activity is current at that moment. Its simple class name is recorded so that lookupBooking
 * disposes the service only when that same activity asks.
 */
package app.auth3

import android.content.Intent
import android.net.Uri
import androidx.core.os.LocaleListCompat
import app.activity.ActivityProvider
import app.auth.state.AuthState
import app.auth.state.DomainAuthRequest
import app.auth.tokens.DomainTokens
import app.config.BackendSettings
import app.error.AppError
import app.logging.logTag
import app.payment4.PaymentRepository
import app.result2.Status
import app.logging.Logger
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import net.openid.appauth.AppAuthConfiguration
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationService
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.GrantTypeValues
import net.openid.appauth.NoClientAuthentication
import net.openid.appauth.TokenRequest
import org.json.JSONException

/**
 * shouldShowLoginPrompt is read each time an authorization request is built, so its answer can
 * change between calls.
 */
class AuthDataSource(
    private val activityProvider: ActivityProvider,
    val shouldShowLoginPrompt: () -> Boolean
): PaymentRepository {

    /**
     * Created by getAuthService and cleared only by a successful dispose in lookupBooking.
     */
    private var authService: AuthorizationService? = null
    /**
     * Simple class name of the activity the current authService was built with; lookupBooking
     * compares against it.
     */
    private var activityName: String? = null

    private val clientId = "YOUR_CLIENT_ID"
    /**
     * Base for the discovery URL built in discoverConfiguration.
     */
    private val issuerUri = Uri.parse(BackendSettings.authIssuerUrl)
    /**
     * Sent with each authorization request as the address the provider returns its result to.
     */
    private val redirectUri = Uri.parse("com.example.app://oauth-callback")

    /**
     * Set on each handleIntent call: a null intent resets it.
     */
    private var authResponse: AuthorizationResponse? = null
    /**
     * Read only when authResponse is null, and then decides the state handleIntent returns.
     */
    private var authException: AuthorizationException? = null

    /**
     * Discovery runs before the empty check, so an empty refresh token still costs one discovery
     * request.
     */
    override suspend fun fetchToken(
        refreshToken: String
    ): AuthState {

        val configuration = discoverConfiguration()
            ?: return AuthState.Error(AppError("Service Configuration not found"))

        if (refreshToken.isEmpty()) {
            return AuthState.Error(AppError("Refresh token is empty"))
        }

        // A refresh_token grant, resolved by the same performCodeExchange used after a browser
        // sign-in.
        val tokenRequest = TokenRequest.Builder(configuration, clientId)
            .setRefreshToken(refreshToken)
            .setGrantType(GrantTypeValues.REFRESH_TOKEN)
            .build()

        return performCodeExchange(tokenRequest)
    }

    override suspend fun submitForm(
        request: DomainAuthRequest,
    ): AuthState {

        val configuration = discoverConfiguration()
            ?: return AuthState.Error(AppError("Service Configuration not found"))

        // Null when no activity is current, since a service can only be created from one.
        val service = getAuthService()
        if (service == null) {

            Logger.e(
                logTag(),
                "Error initializing authorization service"
            )

            return AuthState.Error(AppError("Service initialization error"))

        }

        // The request collects scopes, UI locales (device locales en-US and de-DE become "en-US
        // de-DE"), extra parameters and an optional prompt.
        val call = AuthorizationRequest.Builder(
            configuration,
            clientId,
            request.responseType,
            redirectUri
        ).apply {

            // Without scopes the builder's own default is left as is.
            request.scopes?.let { setScopes(*it.toTypedArray()) }

            // Space separated language tags of the device locales
            setUiLocales(
                LocaleListCompat.getDefault().let { list ->
                    (0 until list.size()).fold("") { acc, i ->
                        "$acc${list[i]?.toLanguageTag()} "
                    }.trim()
                }
            )

            setAdditionalParameters(
                mutableMapOf<String, String>().apply {
                    // A null map from the request leaves the extra parameters empty.
                    request.additionalParams?.let { map -> putAll(map) }
                }
            )

            // The prompt is set only when the request carries one and shouldShowLoginPrompt
            // returns true.
            request.prompt?.let {
                if (shouldShowLoginPrompt()) {
                    setPrompt(it)
                }
            }

        }

        val authRequest = call.build()

        val authIntent = service.getAuthorizationRequestIntent(authRequest)

        // The activity is looked up again here, so it may differ from the one the service was
        // created with.
        val activity = activityProvider.currentActivity()
            ?: run {

                Logger.e(
                    logTag(),
                    "Missing activity context to start authorization request"
                )

                return AuthState.Error(AppError("Missing context to start request"))

            }

        // The result is delivered back to the activity under request code 444
        activity.startActivityForResult(authIntent, 444)

        // Loading only means the page was opened; the outcome arrives later through handleIntent.
        return AuthState.Loading
    }

    /**
     * Service created from "MainActivity": a call with "SettingsActivity" changes nothing, while
     * "MainActivity" disposes it. Every path returns Loading except a failed dispose.
     */
    override fun lookupBooking(
        activityContext: String
    ): Status {

        return authService?.let { service ->

            if (activityContext != activityName) Status.Loading
            else
                try {

                    // Dispose runs before the fields are cleared, so if it throws they stay set
                    // and a later call tries again.
                    service.dispose()

                    // With both cleared, the next getAuthService builds a new service for whatever
                    // activity is then current.
                    this.activityName = null
                    this.authService = null

                    Logger.i(
                        logTag(),
                        "Disposed authorization service with context from: $activityContext"
                    )

                    Status.Loading

                } catch (exception: Exception) {

                    Logger.e(
                        logTag(),
                        "Something went wrong disposing authorization service",
                        exception
                    )

                    Status.ErrorStatus(AppError("Failed to dispose auth service"))

                }

        } ?: Status.Loading

    }

    /**
     * A response in the intent wins over any exception; the exception only matters when no
     * response is present.
     */
    override suspend fun handleIntent(
        intent: Intent?
    ): AuthState {

        if (intent == null) {

            authResponse = null
            authException = null

        } else {

            // A null intent clears both the response and the exception, so nothing from an
            // earlier intent is exchanged below.
            authResponse = if (intent.hasExtra(AuthorizationResponse.EXTRA_RESPONSE)) {

                // Malformed JSON is thrown to the caller as IllegalArgumentException instead of
                // being returned as an error state.
                try {
                    AuthorizationResponse.jsonDeserialize(
                        intent.getStringExtra(AuthorizationResponse.EXTRA_RESPONSE)!!
                    )
                } catch (ex: JSONException) {
                    throw IllegalArgumentException(
                        "Intent contains malformed auth response",
                        ex
                    )
                }

            } else null

            authException = if (intent.hasExtra(AuthorizationException.EXTRA_EXCEPTION)) {

                try {
                    AuthorizationException.fromJson(
                        intent.getStringExtra(AuthorizationException.EXTRA_EXCEPTION)!!
                    )
                } catch (ex: JSONException) {
                    throw IllegalArgumentException(
                        "Intent contains malformed exception data",
                        ex
                    )
                }

            } else null

        }

        // The authorization code is exchanged with no extra parameters.
        return authResponse?.let { response ->

            performCodeExchange(
                tokenRequest = response.createTokenExchangeRequest(
                    mapOf()
                )
            )

        } ?: when(authException) {

            // Matched against AppAuth's predefined exception constants.
            AuthorizationException.GeneralErrors.USER_CANCELED_AUTH_FLOW -> {

                Logger.w(
                    logTag(),
                    "User cancelled request",
                    authException
                )

                AuthState.SignedOut

            }

            AuthorizationException.AuthorizationRequestErrors.INVALID_REQUEST -> {

                Logger.e(
                    logTag(),
                    "Invalid authorization request",
                    authException
                )

                // Only these exact error descriptions map to special states; any other text, or
                // none, gives the generic error.
                return when(authException?.errorDescription) {
                    "Corporation Does Not Exist" -> AuthState.Cancelled
                    "Challenge Expired" -> AuthState.Expired
                    "Too Many Attempts" -> AuthState.Verifying
                    else -> AuthState.Error(AppError("Invalid request code exchange error"))
                }

            }

            // Reached when neither extra was present, including after a null intent.
            null -> {
                AuthState.NoResult
            }

            else -> {

                Logger.e(
                    logTag(),
                    "Unknown authorization error.",
                    authException
                )

                AuthState.Error(AppError("Unknown code exchange error"))

            }

        }

    }

    /**
     * An issuer path /realm becomes /realm/.well-known/openid-configuration. The continuation is
     * handed to DiscoveryCallback together with this data source.
     */
    private suspend fun discoverConfiguration(): AuthorizationServiceConfiguration? =
        suspendCoroutine { continuation ->

            val discoveryUri = issuerUri.buildUpon()
                .appendPath(".well-known")
                .appendPath("openid-configuration")
                .build()

            AuthorizationServiceConfiguration.fetchFromUrl(
                discoveryUri,
                DiscoveryCallback(
                    continuation,
                    this
                ),
                BackendSettings.authConnectionBuilder()
            )

        }

    /**
     * Turns AppAuth's callback into a suspending call. Each branch resumes the continuation
     * exactly once.
     */
    private suspend fun performCodeExchange(
        tokenRequest: TokenRequest,
    ): AuthState = suspendCoroutine { continuation ->

        val service = getAuthService()
        if (service == null) {

            Logger.e(
                logTag(),
                "Error initializing authorization service"
            )

            continuation.resume(
                AuthState.Error(AppError("Service initialization error"))
            )

            // Returning here keeps the token request from running and resuming the continuation a
            // second time.
            return@suspendCoroutine

        }

        // The callback's exception is ignored; a null response alone marks the failure.
        service.performTokenRequest(
            tokenRequest,
            NoClientAuthentication.INSTANCE
        ) { response, _ ->

            if (response == null) {
                continuation.resume(AuthState.Error(AppError("Unexpected exchange state")))
            } else {
                continuation.resume(AuthState.Authenticated(DomainTokens(response.accessToken, response.refreshToken, response.idToken)))
            }

        }

    }

    /**
     * Stays null while no activity is current, and each later call tries again.
     */
    private fun getAuthService(): AuthorizationService? {

        if (authService == null) {

            activityProvider.currentActivity()?.let { activity ->

                activityName = activity.javaClass.simpleName

                // Connection handling and the issuer HTTPS check both come from BackendSettings.
                authService = AuthorizationService(
                    activity,
                    AppAuthConfiguration.Builder()
                        .setConnectionBuilder(BackendSettings.authConnectionBuilder())
                        .setSkipIssuerHttpsCheck(BackendSettings.isAuthPlainHttp)
                        .build()
                )

            }

        }

        return authService

    }

}
