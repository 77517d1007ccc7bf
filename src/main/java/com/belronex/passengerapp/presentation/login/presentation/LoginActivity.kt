package com.belronex.passengerapp.presentation.login.presentation

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.lifecycle.lifecycleScope
import app.analytics.usecase.TrackAnalyticsEventUseCase
import app.booking.navigation2.DismissLoginAdapter
import app.booking.navigation2.LoginCompleteAdapter
import app.di.ViewModelFactory
import app.flow.FlowNavigator
import app.login.LoginActivityBase
import app.login.LoginParamsLoader
import app.login.LoginRedirectCoroutine
import app.login.LoginViewModel
import com.vip.taxi.R
import kotlinx.coroutines.launch
import mm.LoginRepository

/**
 * The welcome screen: signs in through the browser (AppAuth, request code 444) and shows the
 * welcome title, a loader while the tokens are fetched, and the login error. The error dialogs of
 * the view model (mainResults) are shown by ViewModelActivity's observers; the message of a
 * ShowError start goes under the button.
 */
class LoginActivity : LoginActivityBase<LoginViewModel>(LoginViewModel::class.java) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)

        val title = ActivityCompat.requireViewById<TextView>(this, R.id.login_title)
        val loginButton = ActivityCompat.requireViewById<Button>(this, R.id.login_button)
        val progress = ActivityCompat.requireViewById<View>(this, R.id.login_progress)

        viewModel.welcomeTitle.observe(this) { title.text = it }
        // Tab 2 is the authenticated state: the loader shows while the app moves on.
        viewModel.getThirdTabSelected().observe(this) { loading ->
            progress.visibility = if (loading) View.VISIBLE else View.GONE
            loginButton.isEnabled = !loading
        }
        loginButton.setOnClickListener {
            showError(null)
            viewModel.requestLogin()
        }

        viewModel.showWelcome()
    }

    override fun onResume() {
        super.onResume()
        viewModel.refresh()
    }

    @Deprecated("AppAuth's authorization result comes back through onActivityResult")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == AUTHORIZATION_REQUEST_CODE) {
            lifecycleScope.launch { LoginRedirectCoroutine(viewModel, data ?: Intent()).redirect() }
        }
    }

    /** Shows the login error under the button; null clears it. */
    fun showError(message: String?) = runOnUiThread {
        findViewById<TextView>(R.id.login_error)?.apply {
            text = message
            visibility = if (message.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }

    companion object {
        /** The request code AuthDataSource starts the authorization intent with. */
        const val AUTHORIZATION_REQUEST_CODE = 444

        /**
         * What LoginActivityInjector.inject sets: the view-model factory of LoginViewModel with its
         * dependencies. Sign-in completion and dismissal go to the login coordinator.
         */
        @JvmStatic
        fun inject(
            activity: LoginActivity,
            loginRepository: LoginRepository,
            analytics: TrackAnalyticsEventUseCase,
            navigator: FlowNavigator
        ) {
            val loginComplete = LoginCompleteAdapter(navigator)
            activity.viewModelFactory = ViewModelFactory {
                LoginViewModel(
                    activity.application,
                    loginRepository,
                    { loginComplete() },
                    LoginParamsLoader(activity),
                    analytics,
                    activity::showError,
                    DismissLoginAdapter(navigator)
                )
            }
        }
    }
}
