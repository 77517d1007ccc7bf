/*
 * Login screen view model. showWelcome posts a welcome title, then reads the Loader to choose
 * between a session-expired alert, an error message or starting login. requestLogin waits one
 * second on the IO dispatcher, calls the repository, and on any non-Idle result goes back to tab 0
 * with a generic error dialog. Constructor callbacks carry authentication, error and finish
 * outcomes out to the caller.
 */
package app.login

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.analytics.events.LoginViewed
import app.analytics.events.LogoutAlertViewed
import app.analytics.usecase.TrackAnalyticsEventUseCase
import app.auth.state.AuthState
import app.di.GenericErrorDialogEvent
import app.di.SessionExpiredError
import app.net.resource.LiveEvent
import app.payment.TabViewModel
import app.payment.getStringFormatted
import app.payment.getStringFromApplication
import app.payment.trackAnalyticsEventAsync
import app.result2.Result
import app.session2.Loader
import com.vip.taxi.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import mm.LoginRepository
import com.belronex.core.domain.model.DomainNavigationParams

public class LoginViewModel(
    application: Application,
    val loginRepository: LoginRepository,
    val onAuthenticated: suspend () -> Unit,
    val loginStateSource: Loader,
    val analytics: TrackAnalyticsEventUseCase,
    val onErrorMessage: (String) -> Unit,
    val onFinished: () -> Unit
) : TabViewModel(application) {
    /**
     * Filled by showWelcome with the app name formatted into welcome_screen_title.
     */
    val welcomeTitle = MutableLiveData<String>()

    fun showWelcome() {
        welcomeTitle.postValue(
            getStringFormatted(
                R.string.welcome_screen_title,
                getStringFromApplication(R.string.app_name)
            )
        )
        // Only a successful load can hold back login: SessionExpired shows an alert whose
        // dismissal calls requestLogin, ShowError forwards its message, and other params do
        // nothing. Any non-success result starts login directly.
        when (val state = loginStateSource.loadState()) {
            is Result.SuccessResult -> when (val domainParams = state.data) {
                is DomainNavigationParams.SessionExpired -> {
                    // The LogoutAlertViewed event fires from onShownCallback, so it is tracked
                    // when the alert is displayed, not when it is posted.
                    mainResults.postValue(
                        LiveEvent(SessionExpiredError(
                            onShownCallback = {
                                trackAnalyticsEventAsync(
                                    trackAnalyticsEventUseCase = analytics,
                                    event = LogoutAlertViewed
                                )
                            },
                            onDismiss = ::requestLogin
                        )))
                }
                is DomainNavigationParams.ShowError -> {
                    onErrorMessage(domainParams.message)
                }
                else -> Unit
            }
            else -> requestLogin()
        }
    }

    fun requestLogin() {
        viewModelScope.launch(Dispatchers.IO) {
            // Every call launches its own coroutine, so calls made back to back each start a
            // separate delayed login attempt.
            delay(1000)
            // Idle is the only state treated as success here; any other AuthState resets to tab 0
            // and shows the generic error.
            val challengeState = loginRepository.login(null)
            if (challengeState !is AuthState.Idle) {
                selectTab(0)
                mainResults.postValue(LiveEvent(GenericErrorDialogEvent()))
            }
        }
    }

    /**
     * Each refresh logs LoginViewed asynchronously and returns the screen to tab 0.
     */
    override fun refresh() {
        trackAnalyticsEventAsync(
            trackAnalyticsEventUseCase = analytics,
            event = LoginViewed
        )
        selectTab(0)
    }

}
