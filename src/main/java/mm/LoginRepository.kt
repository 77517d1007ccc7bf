package mm

import android.content.Intent
import app.auth.state.AuthState

/**
 * Sign-in as the login screen drives it: login starts the authorization request (Idle once it is
 * under way) and handleRedirect finishes it from the result intent.
 */
interface LoginRepository {
    suspend fun login(prompt: String?): AuthState
    suspend fun handleRedirect(intent: Intent?): AuthState
}
