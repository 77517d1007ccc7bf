package app.auth

import app.auth2.AccessTokenProvider
import app.auth.state.LogoutState
import app.logout.LogoutUseCase
import com.belronex.core.domain.model.DomainNavigationParams
import app.network.NetworkMonitor
import app.refresh.RefreshUseCase
import app.result2.Result
import app.tokens.TokenValidityProvider
import java.net.HttpURLConnection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

/**
 * Interceptor for all network calls. It adds the bearer access token to requests and refreshes
 * the tokens when a request is unauthorized. Refreshing is synchronized so that only one attempt
 * to refresh tokens is done at a time. If the request stays unauthorized after the refresh, or no
 * token is available afterwards, the user is logged out.
 */
class AuthInterceptor(
    private val tokenStore: AccessTokenProvider,
    private val refreshFlag: TokenValidityProvider,
    private val connectivity: NetworkMonitor,
    private val tokenRefresher: RefreshUseCase,
    private val logoutUseCase: LogoutUseCase
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // Only the Completed state lets the request go out; any other state logs out and answers
        // locally.
        if (connectivity.state() is LogoutState.Completed) {
            // Locking on the interceptor lets one thread refresh at a time while others wait, then
            // read the refreshed token.
            synchronized(this) {
                if (isUnauthorized(null)) {
                    runBlocking(Dispatchers.IO) { tokenRefresher.refresh(null) }
                }
            }
            // First attempt with the current access token
            var response = chain.proceed(addAuthorizationHeader(request, currentToken()))
            synchronized(this) {
                // A 401 or an expired token (isTokenValid false) triggers one refresh and a single retry; the
                // retried response is never retried again.
                if (isUnauthorized(response)) { // Perform refresh of the access token and attempt to send request again
                    runBlocking(Dispatchers.IO) { tokenRefresher.refresh(null) }
                    return currentToken()?.let {
                        val newRequest = addAuthorizationHeader(request, it)
                        // The first response is closed before proceeding again, since it is no
                        // longer returned.
                        response.close()
                        response = chain.proceed(newRequest)
                        if (isUnauthorized(response)) {
                            // Still unauthorized after the refresh: logout user
                            logout()
                        }
                        response
                    } ?: run { // No token after the refresh: logout user
                        logout()
                        // Without a token after the refresh, the original response is returned
                        // once logout has run.
                        response
                    }
                }
            }
            return response
        }
        logout()
        // Answer locally with 401 without reaching the server
        return Response.Builder()
            .code(HttpURLConnection.HTTP_UNAUTHORIZED)
            .protocol(Protocol.HTTP_1_1)
            .message("Not authenticated.")
            .body("".toResponseBody())
            .request(request)
            .build()
    }

    private fun addAuthorizationHeader(request: Request, accessToken: String?): Request =
        if (accessToken.isNullOrEmpty()) {
            request
        } else {
            request.newBuilder()
                .header("Authorization", "Bearer $accessToken")
                .build()
        }

    private fun currentToken(): String? = when (val tokenResult = tokenStore.getAccessToken2()) {
        is Result.SuccessResult -> tokenResult.data
        is Result.ErrorResult -> null
    }

    private fun logout() {
        // runBlocking holds the calling network thread until logout finishes.
        runBlocking(Dispatchers.IO) { logoutUseCase.execute(DomainNavigationParams.Logout) }
    }

    private fun isUnauthorized(response: Response?): Boolean =
        response?.code == HttpURLConnection.HTTP_UNAUTHORIZED || when (val tokenResult = refreshFlag.isTokenValid()) {
            is Result.SuccessResult -> !tokenResult.data
            is Result.ErrorResult -> false
        }
}
