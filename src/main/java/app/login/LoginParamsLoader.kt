package app.login

import android.app.Activity
import app.error.AppError
import app.result2.Result
import app.session2.Loader
import com.belronex.core.domain.model.DomainNavigationParams

/**
 * The params the login screen was opened with (EXTRA_NAVIGATION_PARAMS of its intent), such as
 * SessionExpired after a failed refresh.
 */
class LoginParamsLoader(private val activity: Activity) : Loader {
    override fun loadState(): Result<DomainNavigationParams> =
        activity.intent?.extras?.getParcelable<DomainNavigationParams>("EXTRA_NAVIGATION_PARAMS")
            ?.let { Result.SuccessResult(it) }
            ?: Result.ErrorResult(AppError("No navigation params"))
}
