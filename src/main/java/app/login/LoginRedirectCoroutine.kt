/*
 * Maps the result of handling an auth redirect intent onto the login view model. An authenticated
 * state selects tab 2 and runs onAuthenticated. Every other state selects tab 0, then either
 * finishes when signed out, stays silent while loading, or posts an error dialog whose dismissal
 * retries through requestLogin.
 */
package app.login

import android.content.Intent
import app.auth.state.AuthState
import app.di.ChallengeExpiredError
import app.di.CorporationDoesNotExistError
import app.di.DialogEvent2
import app.di.GenericErrorDialogEvent
import app.di.TooManyAttemptsError
import app.net.resource.LiveEvent

class LoginRedirectCoroutine(
    private val viewModel: LoginViewModel,
    private val intent: Intent
) {

    suspend fun redirect() {
        val repository = viewModel.loginRepository
        when (val state = repository.handleRedirect(intent)) {
            is AuthState.Authenticated -> {
                viewModel.selectTab(2)
                viewModel.onAuthenticated()
            }
            else -> {
                viewModel.selectTab(0)
                // SignedOut and Loading get no dialog; SignedOut additionally finishes the flow
                // below instead of posting anything.
                val transient = state is AuthState.SignedOut ||
                        state is AuthState.Loading
                val dialog: DialogEvent2? = when {
                    transient -> null
                    // Each error state picks its own dialog type, but all of them call
                    // requestLogin on dismissal; for example Expired shows ChallengeExpiredError.
                    state is AuthState.Verifying -> {
                        TooManyAttemptsError {
                            viewModel.requestLogin()
                        }
                    }
                    state is AuthState.Expired -> {
                        ChallengeExpiredError {
                            viewModel.requestLogin()
                        }
                    }
                    state is AuthState.Cancelled -> {
                        CorporationDoesNotExistError {
                            viewModel.requestLogin()
                        }
                    }
                    else -> {
                        // Any AuthState not matched above falls back to the generic error dialog,
                        // which also retries on dismissal.
                        GenericErrorDialogEvent(
                            onDismiss = { viewModel.requestLogin() }
                        )
                    }
                }
                // Checked separately from the dialog choice because SignedOut must call
                // onFinished, while Loading just ends with dialog null.
                if (state is AuthState.SignedOut) {
                    viewModel.onFinished()
                } else {
                    dialog?.run {
                        // postValue allows this to run from the coroutine's thread rather than the
                        // main thread.
                        viewModel.mainResults.postValue(LiveEvent(this))
                    }
                }
            }
        }
    }

}
